package com.lanvedex.client.hcqq.base.model;

import java.io.Serializable;

/**
 * A region from getRegionCity (id, name, pinyin), kept in DicList.
 */
public class CityBean implements Serializable {
    String id;
    String name;
    String pinyin;

    public CityBean(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    /**
     * A search keyword matches the name or the pinyin.
     */
    public boolean isContain(String what) {
        return (name != null && name.contains(what))
                || (pinyin != null && pinyin.toLowerCase().contains(what.toLowerCase()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
