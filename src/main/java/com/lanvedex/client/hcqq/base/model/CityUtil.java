/*
 * Builds a city list from the bundled asset citydict.plist. Each dictionary value is read as an
 * array, and each element's text becomes a CityBean paired with its pinyin.
 */
package com.lanvedex.client.hcqq.base.model;

import android.content.Context;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.PinyinUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityUtil {

    public List<CityBean> getCity(Context context) {
        List<CityBean> listCitys = new ArrayList<>();
        try (InputStream in = context.getAssets().open("citydict.plist")) {
            NSDictionary ary = (NSDictionary) PropertyListParser.parse(in);
            String[] keys = ary.allKeys();
            for (int i = 0; i < keys.length; i++) {
                Object[] obj = (Object[]) ary.objectForKey(keys[i]).toJavaObject();
                for (int j = 0; j < obj.length; j++) {
                    listCitys.add(new CityBean(obj[j].toString(), PinyinUtils.toPinYin(obj[j].toString())));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset or a value that is not an array, lands here, so
            // the list returned may be partial or empty.
            LogUtils.e(e.getMessage());
        }
        return listCitys;
    }
}
