package com.lanvedex.client.hcqq.lords.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;

/**
 * The last round's percentage of right answers (0 to 100), kept in the file "lord". The main
 * screen saves one before a round starts; the result screen writes the percentage into it.
 */
public class LordList extends LocalData {
    String percent;

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public static LordList load() {
        return FileManager.loadData(QuickApplication.getInstance(), LordList.class);
    }
}
