/*
 * Pairs a view and a presenter for loading books, modules and units by id string; the view gets a
 * completion callback and a generic action callback.
 */
package com.lanvedex.client.hcqq.learn.view.mvp;

import com.lanvedex.client.core.BasePresenter;
import com.lanvedex.client.core.BaseView;

public interface BookPrimaryContract {

    interface View extends BaseView<Presenter> {
        void complateLoaded(int what,boolean isRefresh);
        void doAction(int what, Object[]... type);
    }

    interface Presenter extends BasePresenter {
        void getBooks(String exam_id);
        void getModules(String book_id);
        void getUnits(String module_id);
    }
}
