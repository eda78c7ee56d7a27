/*
 * Serializable holder of one user's sign-in and reading figures, with plain getters and setters
 * and no logic of its own.
 */
package com.lanvedex.client.hcqq.sign.model;

import java.io.Serializable;

public class SignModel implements Serializable {
    /**
     * Fixed at -1, so serialization does not derive an id from the class shape, and adding or
     * removing fields does not by itself make stored objects unreadable.
     */
    private static final long serialVersionUID = -1L;

    String uname;

    String uphone;

    String url;

    String head_path;

    /**
     * Rank and the counts below are kept as strings, so callers must parse them to do arithmetic.
     */
    String rank;

    String toDayRead;

    String studyDays;

    String total;//总阅读量

    String signs;

    boolean signFlag;

    boolean mySignFlag;

    public String getHead_path() {
        return head_path;
    }

    public void setHead_path(String head_path) {
        this.head_path = head_path;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUphone() {
        return uphone;
    }

    public void setUphone(String uphone) {
        this.uphone = uphone;
    }

    public boolean isSignFlag() {
        return signFlag;
    }

    public void setSignFlag(boolean signFlag) {
        this.signFlag = signFlag;
    }

    public boolean isMySignFlag() {
        return mySignFlag;
    }

    public void setMySignFlag(boolean mySignFlag) {
        this.mySignFlag = mySignFlag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stores into url; the parameter name differs from the field it sets.
     */
    public void setUrl(String myPaiMingUrl) {
        this.url = myPaiMingUrl;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getToDayRead() {
        return toDayRead;
    }

    public void setToDayRead(String toDayRead) {
        this.toDayRead = toDayRead;
    }

    public String getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(String studyDays) {
        this.studyDays = studyDays;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSigns() {
        return signs;
    }

    public void setSigns(String signs) {
        this.signs = signs;
    }
}
