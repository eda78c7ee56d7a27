/*
 * Declares a second login view and presenter pair with the same view callbacks. Its presenter's
 * login also takes a channel, and it offers code requests, primary registration, a new password
 * reset and saving a phone's channel.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import com.lanvedex.client.core.BasePresenter;
import com.lanvedex.client.core.BaseView;

public interface LoginPrimaryContract<T> {
    interface View<T> extends BaseView<LoginPrimaryContract.Presenter> {

        void complateLoaded(int what, boolean isSuccess);

        void doAction(int where, String... msg);
    }

    interface Presenter<T> extends BasePresenter {

        void login(String uphone, String password, String channel);

        void getCode(String uphone);

        void registPrimary(String uphone, String password, String repassword);

        void resetPwdNew(String uphone, String password, String repassword);

        void saveChannel(String uphone, String channel);
    }
}
