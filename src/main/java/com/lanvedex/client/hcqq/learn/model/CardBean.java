package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.core.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One knowledge card, parsed from CardApi / BagCardApi / LordsCardApi. level is "1" to "5" and
 * must be present (LearnDic.getRatingImage switches on it). module_pic is not sent with the card:
 * LearnActivity copies it from the model so the card can fall back to the module picture.
 */
public class CardBean implements Serializable {

    @SerializedName("id")
    String id;

    @SerializedName("card_name")
    String card_name;

    @SerializedName("card_pic")
    String card_pic;

    @SerializedName("level")
    String level;

    //"1" 已掌握
    @SerializedName("is_complete")
    String is_complete;

    //该卡下的练习题数量
    @SerializedName("questionNum")
    String questionNum;

    @SerializedName("module_pic")
    String module_pic;


    public String getId() {
        return id;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_pic() {
        return card_pic;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public String getModule_pic() {
        return module_pic;
    }

    public void setModule_pic(String module_pic) {
        this.module_pic = module_pic;
    }

    /**
     * 是否已掌握
     */
    public boolean isComplate() {
        return "1".equals(is_complete);
    }

    /**
     * 是否有练习题
     */
    public boolean hasQuestion() {
        return StringUtils.parseInt(questionNum) > 0;
    }

    /**
     * Cards are compared by id, because a card passed through an Intent is a new instance.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardBean)) return false;
        CardBean bean = (CardBean) o;
        return id != null && id.equals(bean.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
