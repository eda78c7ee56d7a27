/*
 * Extends BookBean with three string fields that Gson fills from the JSON keys module_no, is_case
 * and completeCardNum. The values stay strings, so any numeric use needs parsing by the caller.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.google.gson.annotations.SerializedName;

public class ChapterBean extends BookBean {

    @SerializedName("module_no")
    String module_no;

    @SerializedName("is_case")
    String is_case;

    /**
     * Kept as the string received, and null when the key is absent from the JSON.
     */
    @SerializedName("completeCardNum")
    String completeCardNum;


    public String getIs_case() {
        return is_case;
    }

    public void setIs_case(String is_case) {
        this.is_case = is_case;
    }

    public String getModule_no() {
        return module_no;
    }

    public void setModule_no(String module_no) {
        this.module_no = module_no;
    }

    public String getCompleteCardNum() {
        return completeCardNum;
    }

    public void setCompleteCardNum(String completeCardNum) {
        this.completeCardNum = completeCardNum;
    }
}
