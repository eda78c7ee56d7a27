package com.lanvedex.client.core.utils.vodplay;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Reflection fixes for system objects that keep a destroyed Activity alive. Called from
 * onDestroy; a field missing on this device is skipped.
 */
public class CleanLeakUtils {

    /**
     * InputMethodManager keeps the last focused views; clears those that belong to destContext.
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] fields = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : fields) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object obj = field.get(imm);
                if (obj instanceof View && ((View) obj).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // not on this device
            }
        }
    }

    /**
     * Huawei's GestureBoostManager holds the context of the first Activity that used it.
     */
    public static void fixHuaWeiMemoryLeak(Activity activity) {
        try {
            Class<?> cls = Class.forName("android.gestureboost.GestureBoostManager");
            Field instanceField = cls.getDeclaredField("sGestureBoostManager");
            instanceField.setAccessible(true);
            Object manager = instanceField.get(null);
            Field contextField = cls.getDeclaredField("mContext");
            contextField.setAccessible(true);
            if (manager != null && contextField.get(manager) == activity) {
                contextField.set(manager, null);
            }
        } catch (Throwable t) {
            // not a Huawei device
        }
    }

    /**
     * android.text.TextLine caches recent lines, which hold spans of the last text shown.
     */
    public static void fixTextLineCacheLeak() {
        try {
            Field field = Class.forName("android.text.TextLine").getDeclaredField("sCached");
            field.setAccessible(true);
            Object cached = field.get(null);
            if (cached instanceof Object[]) {
                Object[] array = (Object[]) cached;
                synchronized (cached) {
                    for (int i = 0; i < array.length; i++) {
                        array[i] = null;
                    }
                }
            }
        } catch (Throwable t) {
            // not on this version
        }
    }
}
