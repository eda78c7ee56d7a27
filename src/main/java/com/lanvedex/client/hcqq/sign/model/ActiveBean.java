package com.lanvedex.client.hcqq.sign.model;

import java.io.Serializable;

/**
 * 活动: one entry of ActiveListApi. With activityFlag set the banner opens the activity page (url,
 * id as activity_id); otherwise it opens the card bag cp_id.
 */
public class ActiveBean implements Serializable {

    String id;

    String url;

    String cp_id;

    String pic_path;

    boolean activityFlag;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCp_id() {
        return cp_id;
    }

    public String getPic_path() {
        return pic_path;
    }

    public boolean isActivityFlag() {
        return activityFlag;
    }
}
