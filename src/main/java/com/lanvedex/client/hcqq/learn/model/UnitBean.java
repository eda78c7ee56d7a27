/*
 * Extends BookBean with a case flag and two card counts, all read as strings from JSON.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.google.gson.annotations.SerializedName;

public class UnitBean extends BookBean {

    @SerializedName("is_case")
    String is_case;


    /**
     * Both counts arrive as strings, so a progress such as 3 of 10 needs integer parsing by the
     * caller, and either may be null.
     */
    @SerializedName("alreadyCardNum")
    String alreadyCardNum;

    @SerializedName("totalCardNum")
    String totalCardNum;


    public String getIs_case() {
        return is_case;
    }

    public void setIs_case(String is_case) {
        this.is_case = is_case;
    }

    public String getAlreadyCardNum() {
        return alreadyCardNum;
    }

    public void setAlreadyCardNum(String alreadyCardNum) {
        this.alreadyCardNum = alreadyCardNum;
    }

    public String getTotalCardNum() {
        return totalCardNum;
    }

    public void setTotalCardNum(String totalCardNum) {
        this.totalCardNum = totalCardNum;
    }
}
