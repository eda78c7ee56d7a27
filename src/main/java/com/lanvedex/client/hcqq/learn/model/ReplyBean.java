/*
 * Records a reply to one question. Gson serializes it under question_id, status, type and
 * error_answer, and it also carries an analysis flag.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.core.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReplyBean implements Serializable {

    @SerializedName("question_id")
    String question_id;

    @SerializedName("status")
    String status;

    @SerializedName("type")
    String type;

    @SerializedName("error_answer")
    String error_answer;

    /**
     * This field has no SerializedName, so Gson uses its field name; it defaults to false.
     */
    boolean isAnalysis;


    public ReplyBean() {
    }

    /**
     * Starts with status "0", so a new reply counts as not done until its status becomes "1" or an
     * error answer is set.
     */
    public ReplyBean(String question_id, String type) {
        this.question_id = question_id;
        this.type = type;
        this.status = "0";
    }

    /**
     * Done means status "1" or a non-empty error_answer, so a status "0" reply that has an error
     * answer still counts as done.
     */
    public boolean isDo() {
        return "1".equals(getStatus()) || StringUtils.isNotEmpty(getError_answer());
    }

    public String getError_answer() {
        return error_answer;
    }

    public void setError_answer(String error_answer) {
        this.error_answer = error_answer;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isAnalysis() {
        return isAnalysis;
    }

    public void setAnalysis(boolean analysis) {
        isAnalysis = analysis;
    }
}
