/*
 * Keeps the user's read state for bag entries and persists it through FileManager, keyed by the
 * current user's subject. setMax_id records the newest id and fixes the first one ever seen as
 * init_id, so every id at or below it counts as read. add marks single ids, and syncRead rescans a
 * fetched list to recompute hasUnread.
 */
package com.lanvedex.client.hcqq.base.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.model.BagBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReadBagList extends LocalData {
    String max_id;
    String init_id;
    Set<String> keys;
    boolean hasUnread;

    /**
     * Example: after the first setMax_id("50"), init_id and max_id are both 50, so this returns
     * false. After setMax_id("60") it returns whatever hasUnread holds.
     */
    public boolean hasUnRead() {
        if (StringUtils.parseInt(max_id) <= StringUtils.parseInt(init_id)) {
            return false;
        } else {
            return hasUnread;
        }
    }

    public boolean isRead(String mid) {
        if (StringUtils.parseInt(mid) <= StringUtils.parseInt(init_id)) {
            return true;
        } else {
            if (keys == null) {
                keys = new HashSet<String>();
            }
            return keys.contains(mid);
        }
    }

    /**
     * Only changes memory: keys reach storage on the next save, which setMax_id calls only when
     * max_id changes.
     */
    public void add(String mid) {
        if (keys == null) {
            keys = new HashSet<String>();
        }
        if (StringUtils.isNotEmpty(mid)) {
            keys.add(mid);
        }
    }

    /**
     * A null list leaves hasUnread as it was, and an empty list clears it. Ids at or below init_id
     * are skipped, and the first other id missing from keys sets the flag and ends the scan.
     */
    public void syncRead(List<BagBean> datas) {
        if (datas != null) {
            if (keys == null) {
                keys = new HashSet<String>();
            }
            for (BagBean mid : datas) {
                if (StringUtils.parseInt(mid.getBId()) <= StringUtils.parseInt(init_id)) {
                    continue;
                }

                if (!keys.contains(mid.getBId())) {
                    hasUnread = true;
                    return;
                }
            }

            hasUnread = false;
        }
    }

    public String getMax_id() {
        return max_id;
    }

    /**
     * On the first non-empty id, init_id is set and then the change branch also runs, because
     * max_id was unset. That leaves hasUnread true, but hasUnRead still reports false.
     */
    public void setMax_id(String max_id) {
        if (!StringUtils.isEmpty(max_id)) {
            if (StringUtils.isEmpty(init_id)) {
                this.init_id = max_id;
                hasUnread = false;
            }

            if (!max_id.equals(this.max_id)) {
                this.max_id = max_id;
                hasUnread = true;
                save();
            }
        }
    }

    @Override
    public void save() {
        // save and load both pass the current subject, so they must run while the same user info
        // is loaded.
        FileManager.saveData(QuickApplication.getInstance(), this, UniApplication.getInstance().getUserInfo().getSubject());
    }

    public static ReadBagList load() {
        return FileManager.loadData(QuickApplication.getInstance(), ReadBagList.class, UniApplication.getInstance().getUserInfo().getSubject());
    }

    public static void clear() {
        FileManager.clearData(QuickApplication.getInstance(), ReadBagList.class);
    }
}
