/*
 * Keeps the status code and message of the most recently parsed response in static fields and
 * treats a response as successful when its code is in a fixed set. requestSuccess toasts the
 * stored message on failure, while requestSuccess2 only returns the result.
 */
package com.lanvedex.client.core.network.code;

import com.lanvedex.client.core.utils.ActivityUtils;

import java.util.HashSet;
import java.util.Set;

public class HandleCode {
    public static int code = 0;
    public static String headerMessage = "";

    /**
     * Codes counted as success; any other code fails both checks.
     */
    public static Set<Integer> succSet = new HashSet<Integer>() {
        {
            add(0);
            add(6);
            add(46);
            add(48);
            add(50);
            add(79);
            add(81);
            add(34);
            add(36);
            add(64);
            add(15);
            add(29);
            add(70);
            add(67);
            add(19);
            add(23);

        }
    };

    public static boolean requestSuccess() {
        if (succSet.contains(code)) {
            return true;
        } else {
            ActivityUtils.toast(headerMessage);
            return false;
        }
    }

    public static boolean requestSuccess2() {
        if (succSet.contains(code)) {
            return true;
        } else {
            return false;
        }
    }
}
