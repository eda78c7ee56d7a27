/*
 * Declares the login screen's view and presenter pair. The presenter takes phone, password and
 * code input for login, code requests, phone verification, registration, phone change and password
 * reset. The view receives results as numeric action codes.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import com.lanvedex.client.core.BasePresenter;
import com.lanvedex.client.core.BaseView;

public interface LoginContract<T> {
    interface View<T> extends BaseView<LoginContract.Presenter> {

        void complateLoaded(int what, boolean isSuccess);

        void doAction(int where, String... msg);
    }

    interface Presenter<T> extends BasePresenter {

        void login(String uphone, String password);

        void getCode(String uphone);

        void verifiyPhone(String uphone, String code);

        void regist(String uphone, String password, String repassword);

        void getEditCode(String uphone);

        void editPhone(String newphone, String code);

        void resetPwd(String newphone, String password, String repassword);
    }
}
