package com.lanvedex.client.hcqq.exercise.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One study note on a question. The server sends it inside a NoteList; NoteAddActivity builds one
 * from the typed text, which has no stu_id until the server stores it.
 */
public class NoteBean implements Serializable {

    //笔记id
    @SerializedName("stu_id")
    String stu_id;

    @SerializedName("question_id")
    String question_id;

    @SerializedName("content")
    String content;

    public NoteBean() {
    }

    public NoteBean(String question_id, String content) {
        this.question_id = question_id;
        this.content = content;
    }

    public String getStu_id() {
        return stu_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getContent() {
        return content;
    }
}
