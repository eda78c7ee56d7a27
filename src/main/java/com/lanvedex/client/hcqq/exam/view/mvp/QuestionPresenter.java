/*
 * Presenter with no logic of its own. Each setter forwards its argument unchanged to the matching
 * show method on the one view it holds. The constructor registers itself with the view through
 * setPresenter, so the view can call back as soon as the presenter is built.
 */
package com.lanvedex.client.hcqq.exam.view.mvp;

import android.support.annotation.NonNull;

import com.lanvedex.client.hcqq.base.request.result.NullResult;

public class QuestionPresenter implements QuestionContract.Presenter<NullResult> {

    @NonNull
    private final QuestionContract.View mView;

    public QuestionPresenter(@NonNull QuestionContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * Nothing to load, because every piece of state lives in the view.
     */
    @Override
    public void start() {

    }

    @Override
    public void setAnalysis(boolean fresh) {
        mView.showAnalysis(fresh);
    }

    @Override
    public void setBgTheme(int colorId) {
        mView.showBgTheme(colorId);
    }

    @Override
    public void setReply(boolean fresh) {
        mView.showReply(fresh);
    }

    @Override
    public void setButton(QuestionContract.ShowBtn btn) {
        mView.showButton(btn);
    }
}
