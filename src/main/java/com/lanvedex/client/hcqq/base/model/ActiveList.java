/*
 * Keeps a map from subject key to date string inside a LocalData object that FileManager loads and
 * wipes under the ActiveList class. Callers load() an instance, then read or put entries.
 */
package com.lanvedex.client.hcqq.base.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;
import com.lanvedex.client.core.utils.StringUtils;

import java.util.HashMap;

public class ActiveList extends LocalData {
    HashMap<String,String> actvies;

    /**
     * A null or empty subject, or one never put, gives null. The map is created on first use, so
     * this works on a fresh instance.
     */
    public String getActive(String subject){
        if(actvies == null)
            actvies = new HashMap<>();
        if(StringUtils.isNotEmpty(subject)&&actvies.keySet().contains(subject)){
            return actvies.get(subject);
        }
        return null;
    }
    /**
     * Empty subjects are ignored, and a repeated subject replaces its date.
     */
    public void put(String subject,String date){
        if(actvies == null)
            actvies = new HashMap<>();
        if(StringUtils.isNotEmpty(subject))
            actvies.put(subject,date);
    }
    public static ActiveList load(){
        return FileManager.loadData(QuickApplication.getInstance(),ActiveList.class);
    }
    public static void clear(){
        FileManager.clearData(QuickApplication.getInstance(),ActiveList.class);
    }
}
