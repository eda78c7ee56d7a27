/*
 * Locally stored list of issues with keyword filtering and a collect toggle. addCollect updates or
 * appends an item, then writes the whole list under the coll name. The static loaders read a saved
 * copy through the file manager.
 */
package com.lanvedex.client.hcqq.issue.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class IssueList extends LocalData {
    List<IssueBean> datas;

    public static final String COLLNAME = "coll";

    public IssueList() {
        datas = new ArrayList<>();
    }

    public IssueList(List<IssueBean> datas) {
        this.datas = datas;
    }

    @Override
    public void save() {
        super.save();
    }

    /**
     * 过滤内容
     *
     * @param text
     */
    public List<IssueBean> filter(String text) {
        // Returns a new list of matches in their original order, leaving the stored list
        // untouched. An empty store yields an empty result.
        List<IssueBean> temp = new ArrayList<>();
        for (IssueBean bean : datas) {
            if (bean.isContain(text)) {
                temp.add(bean);
            }
        }
        return temp;

    }

    /**
     * 收藏/取消收藏
     *
     * @param data
     */
    public void addCollect(IssueBean data) {
        boolean con = false;
        // Every stored item equal to data takes data's collect flag, so duplicates all change.
        // data is appended only when nothing matches.
        for (IssueBean bean : datas) {
            if (bean.equals(data)) {
                con = true;
                bean.setColl(data.isColl());
            }
        }
        if (!con) {
            datas.add(data);
        }
        // The list is written on every call, whether an item was updated or added.
        save(COLLNAME);
    }

    public static IssueList load(String name) {
        return FileManager.loadData(QuickApplication.getInstance(), IssueList.class, name);
    }

    public static IssueList load() {
        return FileManager.loadData(QuickApplication.getInstance(), IssueList.class);
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), IssueList.class);
    }

    public List<IssueBean> getDatas() {
        return datas;
    }

    public void setDatas(List<IssueBean> datas) {
        this.datas = datas;
    }
}
