/*
 * Wraps either a UnitBean or a BagBean and answers id, picture and case flag from whichever is
 * present; the unit wins when both are set. If both are null, these getters throw
 * NullPointerException.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.hcqq.bag.model.BagBean;

import java.io.Serializable;

public class LearnModel implements Serializable {

    UnitBean unitBean;
    BagBean bagBean;

    public LearnModel(UnitBean unitBean, BagBean bagBean) {
        this.unitBean = unitBean;
        this.bagBean = bagBean;
    }


    public String getModule_pic() {
        return hasUnit() ? unitBean.getModule_pic() : bagBean.getImg();
    }

    public String getId() {
        return hasUnit() ? unitBean.getId() : bagBean.getId();
    }

    public String getIs_case() {
        return hasUnit() ? unitBean.getIs_case() : "0";
    }


    public boolean hasUnit() {
        return unitBean != null;
    }


    /**
     * True only for a bag entry whose type is "2"; a model holding a unit never qualifies.
     */
    public boolean isJb() {
        return !hasUnit() && "2".equals(bagBean.getType());
    }


    /**
     * Casts the unit's parent to ChapterBean, and returns null when the model holds a bag.
     */
    public ChapterBean getPartent() {
        return hasUnit() ? (ChapterBean) unitBean.getParent() : null;
    }


}
