package com.lanvedex.client.hcqq.exam.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One paper of an exam, parsed from ExamPaperApi. score stays empty until the user has handed the
 * paper in. A case paper (is_case "1", 技能卷) loads its questions grouped by case, any other paper
 * (理论卷) as one list; duration is the exam time in minutes.
 */
public class ExamPaperBean implements Serializable {

    @SerializedName("paper_id")
    String paper_id;

    @SerializedName("paper_name")
    String paper_name;

    //考试成绩，未考过为空
    @SerializedName("score")
    String score;

    //试卷类型，见ExamDic.ExamType：案例卷按案例分组取题
    @SerializedName("is_case")
    String is_case;

    //考试时长（分钟）
    @SerializedName("duration")
    String duration;

    public String getPaper_id() {
        return paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public String getScore() {
        return score;
    }

    public String getIs_case() {
        return is_case;
    }

    public String getDuration() {
        return duration;
    }
}
