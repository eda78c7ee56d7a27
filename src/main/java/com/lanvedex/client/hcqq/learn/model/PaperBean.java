/*
 * Keeps the replies for one paper, at most one per question id, and saves and restores itself
 * through FileManager keyed by class. Callers add replies, then read the count of undone replies,
 * the count with status "1", or the replies not yet analysed.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class PaperBean extends LocalData {

    List<ReplyBean> list = new ArrayList<>();

    public PaperBean() {
    }

    /**
     * Counts replies where isDo is true and subtracts that from the size, so 10 replies with 7
     * done gives 3. It throws if list was set to null.
     */
    public int getUnDoNum() {
        int doNum = 0;
        for (ReplyBean replyBean : list) {
            if (replyBean.isDo()) {
                doNum++;
            }
        }
        return list.size() - doNum;
    }

    public int getScore() {
        int score = 0;
        for (ReplyBean replyBean : list) {
            if ("1".equals(replyBean.getStatus())) {
                score++;
            }
        }
        return score;
    }

    /**
     * A reply with the same question id replaces the first match in place, keeping its position;
     * otherwise the reply is appended. A stored reply with a null question id makes equals throw.
     */
    public void add(ReplyBean replyBean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            ReplyBean bean = list.get(i);
            if (bean.getQuestion_id().equals(replyBean.getQuestion_id())) {
                list.set(i, replyBean);
                return;
            }
        }
        list.add(replyBean);
    }

    public List<ReplyBean> getNoAnalysisList() {
        List<ReplyBean> temp = new ArrayList<>();
        if (getList() != null) {
            for (ReplyBean replyBean : getList()) {
                if (!replyBean.isAnalysis()) {
                    temp.add(replyBean);
                }
            }
        }
        return temp;
    }


    public void clearList() {
        if (list != null) {
            list.clear();
        }
    }


    /**
     * Returns whatever FileManager.loadData yields for this class in the application context.
     */
    public static PaperBean load() {
        return FileManager.loadData(QuickApplication.getInstance(), PaperBean.class);
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), PaperBean.class);
    }


    public List<ReplyBean> getList() {
        return list;
    }

    public void setList(List<ReplyBean> list) {
        this.list = list;
    }
}
