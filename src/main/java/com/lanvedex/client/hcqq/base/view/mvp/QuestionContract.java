/*
 * Pairs a presenter that fetches questions by a numeric type with a view that shows arrays of
 * questions and learns when loading ends.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import com.lanvedex.client.core.BasePresenter;
import com.lanvedex.client.core.BaseView;

public interface QuestionContract<T> {
    interface Presenter<T> extends BasePresenter {
        void getQuestion(int type,String... name);
    }

    interface View<T> extends BaseView<Presenter> {
        void doShow(int action,T[] question);
        void complateLoaded();
    }
}
