/*
 * Wraps a list of CityBean in a LocalData object that FileManager loads and clears, keyed either
 * by class alone or by class plus a type string. It also offers a text filter over the list.
 */
package com.lanvedex.client.hcqq.base.model;

import com.lanvedex.client.core.LocalData;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.FileManager;

import java.util.ArrayList;
import java.util.List;

public class DicList extends LocalData {
    List<CityBean> datas;
    public static final String COLLNAME = "coll";
    @Override
    public void save() {
        super.save();
    }

    /**
     * Keeps, in order, each bean whose isContain(what) is true, and throws NullPointerException if
     * datas was set to null. The no-argument constructor starts with an empty list, so filter then
     * returns an empty list.
     */
    public List<CityBean> filter(String what){

        List<CityBean> temp = new ArrayList<>();
        for(CityBean bean : datas){
            if(bean.isContain(what)){
                temp.add(bean);
            }
        }
        return temp;
    }
    public static DicList load(String type){
        return FileManager.loadData(QuickApplication.getInstance(),DicList.class,type);
    }

    public static DicList load(){
        return FileManager.loadData(QuickApplication.getInstance(),DicList.class);
    }
    public static void clear(){
        FileManager.clearData(QuickApplication.getInstance(),DicList.class);
    }
    public DicList(){
        datas = new ArrayList<>();
    }
    public DicList(List<CityBean> datas) {
        this.datas = datas;
    }

    public List<CityBean> getDatas() {
        return datas;
    }

    public void setDatas(List<CityBean> datas) {
        this.datas = datas;
    }
}
