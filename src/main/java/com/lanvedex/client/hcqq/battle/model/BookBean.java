/*
 * Models one node of a two-level tree of modules and units that Gson fills from server JSON. A
 * node whose units list is present is a parent, and a node without one is a child. The isExpand,
 * type and parent fields are set by the client to drive an expandable list, not by the server. Two
 * nodes are equal when they carry the same non-empty id. The name can also be split at the first
 * space into a leading part and a second part.
 */
package com.lanvedex.client.hcqq.battle.model;

import com.lanvedex.client.core.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 教材
 */
public class BookBean implements Serializable {

    /**
     * These are the two values getType can return.
     */
    public static final int PARENT_ITEM = 0;
    public static final int CHILD_ITEM = 1;

    /**
     * The alternates let module and unit payloads with different key spellings deserialize into
     * the same id and name fields.
     */
    @SerializedName(value = "moduleId", alternate = {"unitId", "module_id", "unit_id"})
    private String id;
    @SerializedName(value = "moduleName", alternate = {"unitName", "NAME", "module_name", "unit_name"})
    private String name;

    //当前项是否展开（前端使用）
    private boolean isExpand;
    //当前项类型（前端使用）
    private int type;

    @SerializedName("module_pic")
    String module_pic;

    //父节点（前端使用）
    private BookBean parent;

    @SerializedName("units")
    private List<BookBean> childBeans;

    public BookBean() {

    }

    /**
     * 子选项
     */
    public BookBean(String title) {
        name = title;
        id = title;
        type = CHILD_ITEM;
    }

    /**
     * 父选项
     */
    public BookBean(String ID, String title, List<BookBean> childBeans) {
        id = ID;
        name = title;
        this.childBeans = childBeans;
        type = PARENT_ITEM;
    }

    /**
     * Recomputes type from childBeans on every call, so a value given to setType or a constructor
     * is overwritten here. A node with an empty but non-null list still counts as a parent.
     */
    public int getType() {
        if (childBeans != null) {
            type = PARENT_ITEM;
        } else {
            type = CHILD_ITEM;
        }
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public List<BookBean> getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(List<BookBean> childBeans) {
        this.childBeans = childBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getModule_pic() {
        return module_pic;
    }

    public void setModule_pic(String module_pic) {
        this.module_pic = module_pic;
    }

    public BookBean getParent() {
        return parent;
    }

    public void setParent(BookBean parent) {
        this.parent = parent;
    }

    @Override
    public boolean equals(Object obj) {
        // A matching non-empty id makes two nodes equal. Otherwise, including when the id is null
        // or empty, equality falls back to object identity.
        if (obj instanceof BookBean && StringUtils.isNotEmpty(getId()) && getId().equals(((BookBean) obj).getId())) {
            return true;
        }
        return super.equals(obj);
    }

    public String getFirstName() {
        String firstName = getName();
        // Splits on single spaces, so "Unit 1" yields "Unit". A null or empty name is returned
        // unchanged.
        if (StringUtils.isNotEmpty(getName())) {
            String[] str = getName().split(" ");
            if (str.length > 0) {
                firstName = str[0];
            }
        }
        return firstName;
    }

    public String getSecName() {
        String secName = getName();
        if (StringUtils.isNotEmpty(getName())) {
            String[] str = getName().split(" ");
            // With no second part the first is reused: "Unit 1" yields "1", while "Unit" yields
            // "Unit".
            if (str.length > 1) {
                secName = str[1];
            } else {
                secName = str[0];
            }
        }
        return secName;
    }
}
