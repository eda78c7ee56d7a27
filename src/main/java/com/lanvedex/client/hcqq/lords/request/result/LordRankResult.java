package com.lanvedex.client.hcqq.lords.request.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of the lords ranking (getIntelligentLearnRankList). percent is a fraction ("0.85"),
 * time the seconds used, head a picture path; all are kept as the Strings sent.
 */
public class LordRankResult implements Serializable {

    //名次
    @SerializedName("rank")
    String rank;

    @SerializedName("name")
    String name;

    //正确率
    @SerializedName("percent")
    String percent;

    //用时（秒）
    @SerializedName("time")
    String time;

    //头像
    @SerializedName("head")
    String head;

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }

    public String getTime() {
        return time;
    }

    public String getHead() {
        return head;
    }
}
