/*
 * Holds one answer to a community question as Gson fills it, plus a local like flag, and compares
 * answers by id, so a lookup such as List.indexOf finds a fresh copy of the same answer.
 */
package com.lanvedex.client.hcqq.issue.model;

import com.lanvedex.client.core.utils.DateUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer to a question, parsed from getComment. total is the like count, kept as a String.
 * Two beans are equal when their ids are.
 */
public class CommentBean implements Serializable {

    @SerializedName("id")
    String id;

    //所属问题
    @SerializedName("ask_id")
    String ask_id;

    @SerializedName("uname")
    String uname;

    @SerializedName("uphone")
    String uphone;

    @SerializedName("uimage")
    String uimage;

    @SerializedName("content")
    String content;

    @SerializedName("create_date")
    String create_date;

    //点赞数
    @SerializedName("total")
    String total;

    //是否已点赞
    boolean isZan;

    /**
     * Used when Gson builds the bean from the reply and sets the fields.
     */
    public CommentBean() {
    }

    /**
     * A new answer to the given question, dated now.
     */
    public CommentBean(String ask_id, String content) {
        this.ask_id = ask_id;
        this.content = content;
        // The date comes from the device clock through DateUtil; id stays null, so this bean
        // equals only itself.
        this.create_date = DateUtil.getCurrentDateForIOS();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentBean)) {
            return false;
        }
        // A null id never matches, not even another null id; only the same instance, checked
        // above, does. Two beans with id "7" are equal whatever their like counts.
        return id != null && id.equals(((CommentBean) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals because such a bean equals only itself.
        return id != null ? id.hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getUphone() {
        return uphone;
    }

    public String getUimage() {
        return uimage;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The new like count is stored as text, so a caller parses the old value, changes it and
     * writes the result back.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }
}
