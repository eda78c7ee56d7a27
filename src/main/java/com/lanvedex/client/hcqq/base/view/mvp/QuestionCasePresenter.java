/*
 * Fetches the case questions of an exam paper and passes them to a QuestionContract view.
 * getQuestion sends type 3 to getExam. The success listener shows the array with action 3, and
 * complateLoaded runs after every reply or network error.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.exam.model.QuestionCaseBean;
import com.lanvedex.client.hcqq.exam.request.api.ExamCaseQuestionApi;

public class QuestionCasePresenter implements QuestionContract.Presenter<QuestionCaseBean> {
    Response.Listener<QuestionCaseBean[]> respExamQuesListener = new Response.Listener<QuestionCaseBean[]>() {
        @Override
        public void onResponse(QuestionCaseBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(3,response);
            }
            mView.complateLoaded();
        }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            mView.complateLoaded();
        }
    };
    @NonNull
    private final QuestionContract.View mView;

    public QuestionCasePresenter(@NonNull QuestionContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getQuestion(int type,String... name) {
        // Only type 3 sends a request, and name must then hold at least one element. Any other
        // type does nothing and the view gets no callback.
        switch (type) {
            case 3:
                getExam(name[0]);
                break;
            default:
                break;
        }
    }

    void getExam(String paperId) {
        RequestManager.getInstance().call(new ExamCaseQuestionApi(new ExamCaseQuestionApi.ExamPaperQuestionParams(paperId), respExamQuesListener, errorListener));
    }
}
