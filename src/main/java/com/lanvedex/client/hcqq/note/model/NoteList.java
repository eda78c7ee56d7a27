package com.lanvedex.client.hcqq.note.model;

import com.lanvedex.client.hcqq.exercise.model.NoteBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One author's notes on one question, parsed from getNewStudyNotes / getMyNewStudyNotes /
 * getMyStudyNoteDetail. mDatas holds the notes themselves. noteType is the question's source ("1"
 * unit, "2" card bag), sent back as type when the notes of the question are asked for.
 */
public class NoteList implements Serializable {

    @SerializedName("uname")
    String uname;

    @SerializedName("uphone")
    String uphone;

    @SerializedName("uimage")
    String uimage;

    @SerializedName("create_date")
    String create_date;

    @SerializedName("question_id")
    String question_id;

    @SerializedName("question_name")
    String question_name;

    //真题年份
    @SerializedName("yearQuestion")
    String yearQuestion;

    @SerializedName("noteType")
    String noteType;

    @SerializedName("mDatas")
    List<NoteBean> mDatas;

    //编辑状态，仅界面使用
    boolean isEdit;

    public String getUname() {
        return uname;
    }

    public String getUphone() {
        return uphone;
    }

    public String getUimage() {
        return uimage;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion_name() {
        return question_name;
    }

    public String getYearQuestion() {
        return yearQuestion;
    }

    public String getNoteType() {
        return noteType;
    }

    public List<NoteBean> getmDatas() {
        return mDatas;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
