package com.lanvedex.client.hcqq.exam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One paper of an exam, parsed from ExamPaperApi. score stays empty until the user has handed the
 * paper in.
 */
public class ExamPaperBean implements Serializable {

    @SerializedName("paper_id")
    String paper_id;

    @SerializedName("paper_name")
    String paper_name;

    //考试成绩，未考过为空
    @SerializedName("score")
    String score;

    public String getPaper_id() {
        return paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public String getScore() {
        return score;
    }
}
