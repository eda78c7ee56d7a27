/*
 * Defines the contract between a question screen's view and its presenter. Each presenter setter
 * has a matching view show method, and ShowBtn selects which action button the view displays.
 */
package com.lanvedex.client.hcqq.exam.view.mvp;

import com.lanvedex.client.core.BasePresenter;
import com.lanvedex.client.core.BaseView;

public interface QuestionContract {

    /**
     * NONE is the value for showing neither the Submit nor the Issue button.
     */
    enum  ShowBtn {Submit,Issue,NONE}

    interface View<T> extends BaseView<Presenter> {
        void showReply(boolean fresh);

        void showAnalysis(boolean fresh);

        void showBgTheme(int colorId);

        void showButton(ShowBtn btn);

        void next();

        String getSerial();
    }

    interface Presenter<T> extends BasePresenter {
        void setReply(boolean fresh);

        void setAnalysis(boolean fresh);

        void setBgTheme(int colorId);

        void setButton(ShowBtn btn);
    }


}
