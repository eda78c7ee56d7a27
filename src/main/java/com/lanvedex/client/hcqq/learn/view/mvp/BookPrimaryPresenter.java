/*
 * Presenter that registers itself with its view on construction and reports Volley request
 * failures to that view.
 */
package com.lanvedex.client.hcqq.learn.view.mvp;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.utils.LogUtils;

public class BookPrimaryPresenter implements BookPrimaryContract.Presenter {

    @NonNull
    private final BookPrimaryContract.View mView;

    /**
     * Logs the error message and tells the view that loading ended, with what = -1 and isRefresh
     * false.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            mView.complateLoaded(-1, false);
        }
    };

    public BookPrimaryPresenter(@NonNull BookPrimaryContract.View View) {
        this.mView = View;
        // After this call the view holds this presenter, so the view can call back into it as soon
        // as the constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getBooks(String exam_id) {

    }

    @Override
    public void getModules(String book_id) {

    }

    @Override
    public void getUnits(String module_id) {

    }

}
