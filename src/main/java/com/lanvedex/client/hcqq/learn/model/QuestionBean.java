package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.core.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question. type "1" is single choice, any other value multiple choice. right_answer holds the
 * right letters, optionally joined by "、" (e.g. "A、C"). is_pic "2" shows pic_path above the
 * question. The options come as option_a to option_e; empty ones are left out.
 */
public class QuestionBean implements Serializable {

    @SerializedName("id")
    String id;

    @SerializedName("type")
    String type;

    @SerializedName("question_name")
    String question_name;

    @SerializedName("right_answer")
    String right_answer;

    @SerializedName("analysis")
    String analysis;

    @SerializedName("is_pic")
    String is_pic;

    @SerializedName("pic_path")
    String pic_path;

    //真题年份
    @SerializedName("yearQuestion")
    String yearQuestion;

    @SerializedName("option_a")
    String option_a;

    @SerializedName("option_b")
    String option_b;

    @SerializedName("option_c")
    String option_c;

    @SerializedName("option_d")
    String option_d;

    @SerializedName("option_e")
    String option_e;


    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion_name() {
        return question_name;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getIs_pic() {
        return is_pic;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getYearQuestion() {
        return yearQuestion;
    }

    /**
     * 选项列表: each option becomes (option text, right answer, letter), so a row can tell from
     * its letter whether it is one of the right ones.
     */
    public List<AnswerBean> getAnswers() {
        List<AnswerBean> answers = new ArrayList<>();
        String[] opts = {"A", "B", "C", "D", "E"};
        String[] texts = {option_a, option_b, option_c, option_d, option_e};
        for (int i = 0; i < opts.length; i++) {
            if (StringUtils.isNotEmpty(texts[i])) {
                answers.add(new AnswerBean(texts[i], right_answer, opts[i]));
            }
        }
        return answers;
    }
}
