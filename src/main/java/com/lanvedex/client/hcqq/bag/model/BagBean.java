package com.lanvedex.client.hcqq.bag.model;

import java.io.Serializable;

/**
 * 卡包: one card bag, from BagListApi (list) or BagDetailsApi (cardPackage). Every value is a
 * String as sent, except haveCardPackage.
 * showType: "1" the user has it and may learn, "2" free through the activity (url, activityId),
 * "3" or anything else: buy when type is "2" (paid, price amount), otherwise not yet available.
 */
public class BagBean implements Serializable {

    String id;

    /**
     * Increasing id the unread marks (ReadBagList) compare against.
     */
    String bId;

    String title;

    String subTitle;

    String name;

    /**
     * Card text; literal "\n" sequences stand for line breaks. Must not be null.
     */
    String tip;

    /**
     * Whether the user already owns this bag.
     */
    boolean haveCardPackage;

    String img;

    String bgPic;

    String showType;

    String type;

    String amount;

    String url;

    String activityId;

    /**
     * Texts of the label rows of the details page; cardPackageDetail fills the 获取方式 row.
     */
    String jc;

    String ktnf;

    String zdks;

    String hqsj;

    String cardPackageDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBId() {
        return bId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getName() {
        return name;
    }

    public String getTip() {
        return tip;
    }

    public boolean isHaveCardPackage() {
        return haveCardPackage;
    }

    public String getImg() {
        return img;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getShowType() {
        return showType;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getJc() {
        return jc;
    }

    public String getKtnf() {
        return ktnf;
    }

    public String getZdks() {
        return zdks;
    }

    public String getHqsj() {
        return hqsj;
    }

    public String getCardPackageDetail() {
        return cardPackageDetail;
    }
}
