/*
 * Records a set of ids marked as read, stored as LocalData that FileManager loads and wipes under
 * the MessageList class.
 */
package com.lanvedex.client.hcqq.base.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;
import com.lanvedex.client.core.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class MessageList extends LocalData {
    Set<String> keys;
    /**
     * Returns false for every id until the first add creates the set.
     */
    public boolean isRead(String issueId){
        if(keys == null)
            return false;
        return keys.contains(issueId);
    }
    /**
     * Null and empty ids are skipped, and adding the same id twice has no effect.
     */
    public void add(String id){
        if(keys == null)
            keys = new HashSet<>();
        if(StringUtils.isNotEmpty(id))
            keys.add(id);
    }
    public static MessageList load(){
        return FileManager.loadData(QuickApplication.getInstance(),MessageList.class);
    }
    public static void clear(){
        FileManager.clearData(QuickApplication.getInstance(),MessageList.class);
    }
}
