/*
 * Holds one answer entry: an answer text, an option id and an option label set together by the
 * three-argument constructor, plus a mutable open flag that neither constructor touches.
 */
package com.lanvedex.client.hcqq.learn.model;

public class AnswerBean {

    String sAnswer;

    String sAnswerOpt;//选项id

    String sOpt;//选项


    /**
     * Neither constructor sets this, so every new instance starts with it false until setOpen is
     * called.
     */
    boolean isOpen;


    public AnswerBean() {
    }

    public AnswerBean(String sAnswer, String sAnswerOpt, String sOpt) {
        this.sAnswer = sAnswer;
        this.sAnswerOpt = sAnswerOpt;
        this.sOpt = sOpt;
    }

    public String getsAnswer() {
        return sAnswer;
    }

    public void setsAnswer(String sAnswer) {
        this.sAnswer = sAnswer;
    }

    public String getsAnswerOpt() {
        return sAnswerOpt;
    }

    public void setsAnswerOpt(String sAnswerOpt) {
        this.sAnswerOpt = sAnswerOpt;
    }

    public String getsOpt() {
        return sOpt;
    }

    public void setsOpt(String sOpt) {
        this.sOpt = sOpt;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
