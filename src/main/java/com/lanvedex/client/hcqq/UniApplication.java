/*
 * Keeps the signed-in user in memory, loaded lazily from UserBean's store, and counts activity
 * resumes as page views. Login and subject checks read the cached bean. makeUser and saveUuid
 * change that bean and then save it, while setUserInfo only swaps the cached reference. pvCount
 * grows in the lifecycle callback, and getPvCount and cleanPvCount read and reset it.
 */
package com.lanvedex.client.hcqq;

import android.app.Activity;
import android.os.Bundle;

import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.base.model.BaseDic;
import com.lanvedex.client.hcqq.base.model.UserBean;
import com.lanvedex.client.hcqq.base.request.result.UserResult;

/**
 * The app: holds the signed-in user and counts the pages viewed since the last savePageView.
 */
public class UniApplication extends QuickApplication {

    private UserBean user;
    private int pvCount;

    public static UniApplication getInstance() {
        // The cast succeeds only when the running application object is a UniApplication;
        // otherwise it throws ClassCastException.
        return (UniApplication) QuickApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume counts, including a return to an activity: opening A, then B, then
                // going back to A gives 3.
                pvCount++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Never null: a logged-out user is an empty bean. The same instance is returned until another
     * one is saved or the stored one is cleared.
     */
    public UserBean getUserInfo() {
        if (user == null) {
            // After setUserInfo(null), this branch runs again and reloads the stored user.
            user = UserBean.load();
            if (user == null) {
                user = new UserBean();
            }
        }
        return user;
    }

    public void setUserInfo(UserBean user) {
        // Nothing is saved here; the bean is written only when its save is called, as makeUser and
        // saveUuid do.
        this.user = user;
    }

    public boolean hasLogin() {
        // Login state depends only on the cached user's userId, so a bean loaded from storage with
        // an id counts as logged in.
        return StringUtils.isNotEmpty(getUserInfo().getUserId());
    }

    public boolean hasSubject() {
        return StringUtils.isNotEmpty(getUserInfo().getSubject());
    }

    /**
     * Copies the server's profile into the stored user.
     */
    public void makeUser(UserResult result) {
        UserBean bean = getUserInfo();
        // Fields are overwritten on the cached bean itself, so any holder of that instance sees
        // the new profile before save runs.
        bean.setUserId(result.getUid());
        bean.setToken(result.getToken());
        bean.setPhone(result.getPhone());
        bean.setName(result.getName());
        bean.setNick(result.getNick());
        bean.setHead(result.getHead());
        bean.setEmail(result.getEmail());
        bean.setUuid(result.getUuid());
        bean.setSubject(result.getSubject());
        bean.setSubjectName(result.getSubjectName());
        bean.setGrade(result.getGrade());
        bean.save();
    }

    public int getThemeColor() {
        // The theme key is read from preferences with DEF_THEME as the default when unset, and
        // BaseDic maps the key to a colour.
        return BaseDic.getThemeColor(SPUtil.getString(Constants.SP_THEME, BaseDic.ThemeType.DEF_THEME));
    }

    public int getPvCount() {
        return pvCount;
    }

    public void cleanPvCount() {
        pvCount = 0;
    }

    public void saveUuid(String uuid) {
        // Both getUserInfo calls return the same cached bean, so the uuid set here is the one
        // saved.
        getUserInfo().setUuid(uuid);
        getUserInfo().save();
    }

    public void saveAuth(boolean auth) {
        // Stored under the preference key "auth", apart from the user bean, so setUserInfo and
        // makeUser do not touch it.
        SPUtil.putBoolean("auth", auth);
    }
}
