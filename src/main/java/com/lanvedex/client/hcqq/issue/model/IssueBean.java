/*
 * Carries one community question as Gson fills it: the asker, the text, the linked exercise
 * question, up to three pictures and the favourite and answer counts, plus a local favourite flag.
 * isContain lets a list be filtered by typed text, while equals and hashCode use only the id.
 */
package com.lanvedex.client.hcqq.issue.model;

import com.lanvedex.client.core.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question of the Q&A community, parsed from getAsk / getFavoriteList. The counts stay
 * Strings as sent, so callers parse them before changing them. Two beans are equal when their ids
 * are.
 */
public class IssueBean implements Serializable {

    @SerializedName("id")
    String id;

    //提问人
    @SerializedName("uid")
    String uid;

    @SerializedName("uname")
    String uname;

    @SerializedName("uphone")
    String uphone;

    @SerializedName("uimage")
    String uimage;

    //问题说明
    @SerializedName("description")
    String description;

    @SerializedName("content")
    String content;

    @SerializedName("create_date")
    String create_date;

    //关联的题目
    @SerializedName("question_id")
    String question_id;

    @SerializedName("question_name")
    String question_name;

    //题目来源: "1" 单元, "2" 卡包
    @SerializedName("type")
    String type;

    //真题年份
    @SerializedName("yearQuestion")
    String yearQuestion;

    @SerializedName("isPic")
    String isPic;

    @SerializedName("pic_path_1")
    String pic_path_1;

    @SerializedName("pic_path_2")
    String pic_path_2;

    @SerializedName("pic_path_3")
    String pic_path_3;

    //收藏数
    @SerializedName("favTotalNum")
    String favTotalNum;

    //回答数
    @SerializedName("commTotalNum")
    String commTotalNum;

    //是否已收藏
    boolean isColl;

    /**
     * Whether the description or the content holds the given text.
     */
    public boolean isContain(String text) {
        // Each field is checked for emptiness before contains, so a null field counts as no match.
        // text itself must not be null, since String.contains throws on null. An empty text
        // matches any non-empty field. For example, with a description holding "发热" and a null
        // content, isContain("热") is true.
        return (StringUtils.isNotEmpty(description) && description.contains(text))
                || (StringUtils.isNotEmpty(content) && content.contains(text));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IssueBean)) {
            return false;
        }
        // A null id equals nothing but the same instance.
        return id != null && id.equals(((IssueBean) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals.
        return id != null ? id.hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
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

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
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

    public String getType() {
        return type;
    }

    public String getYearQuestion() {
        return yearQuestion;
    }

    public String getIsPic() {
        return isPic;
    }

    public String getPic_path_1() {
        return pic_path_1;
    }

    public String getPic_path_2() {
        return pic_path_2;
    }

    public String getPic_path_3() {
        return pic_path_3;
    }

    public String getFavTotalNum() {
        return favTotalNum;
    }

    /**
     * The count is replaced as a whole; the bean does no arithmetic on it.
     */
    public void setFavTotalNum(String favTotalNum) {
        this.favTotalNum = favTotalNum;
    }

    public String getCommTotalNum() {
        return commTotalNum;
    }

    public void setCommTotalNum(String commTotalNum) {
        this.commTotalNum = commTotalNum;
    }

    public boolean isColl() {
        return isColl;
    }

    public void setColl(boolean coll) {
        isColl = coll;
    }
}
