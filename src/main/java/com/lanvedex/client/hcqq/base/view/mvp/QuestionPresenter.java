/*
 * Loads question arrays for many screens through one entry point. getQuestion turns a numeric type
 * into one fetch method. Each fetch builds an API request through RequestManager with its own
 * listener. Each listener calls doShow with the same type number when HandleCode.requestSuccess()
 * reports success, and calls complateLoaded after any reply. A shared error listener also calls
 * complateLoaded, so the view always gets an end-of-load signal for any request that is sent.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.request.api.BagQuestionApi;
import com.lanvedex.client.hcqq.base.request.api.ErrorListApi;
import com.lanvedex.client.hcqq.battle.request.BattleQuestionMachineApi;
import com.lanvedex.client.hcqq.battle.request.BattleQuestionUserApi;
import com.lanvedex.client.hcqq.challenge.request.api.GetChallengeQuestionApi;
import com.lanvedex.client.hcqq.exam.request.api.ExamQuestionApi;
import com.lanvedex.client.hcqq.issue.request.api.IssueQuestionApi;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.request.api.CardQuestionApi;
import com.lanvedex.client.hcqq.learn.request.api.QuestionApi;
import com.lanvedex.client.hcqq.lords.request.api.LordsQuestionApi;

import org.json.JSONArray;

public class QuestionPresenter implements QuestionContract.Presenter<QuestionBean> {
    /**
     * Each listener calls doShow with the type number that getQuestion received. For example, type
     * 6 leads here and shows action 6, so the view can tell the sources apart.
     */
    Response.Listener<QuestionBean[]> respChallengeQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(6, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respLearnQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(1, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respExerciseQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(2, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respExamQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(3, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respBattleMachineQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(4, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respBattleUserQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(5, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respErrowQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(7, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respIssueQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(9, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respBagQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(10, response);
            }
            mView.complateLoaded();
        }
    };
    Response.Listener<QuestionBean[]> respLordsQuesListener = new Response.Listener<QuestionBean[]>() {
        @Override
        public void onResponse(QuestionBean[] response) {
            if (HandleCode.requestSuccess()) {
                mView.doShow(11, response);
            }
            mView.complateLoaded();
        }
    };
    /**
     * This listener is shared by every fetch. The view cannot tell which request failed.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            mView.complateLoaded();
        }
    };
    @NonNull
    private final QuestionContract.View mView;

    public QuestionPresenter(@NonNull QuestionContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void getQuestion(int type, String... name) {
        // Types 1, 2, 3, 5, 6, 10 and 11 read name[0]. Type 9 needs two elements. Types 4 and 7
        // ignore name. Type 8 and any unlisted type send nothing, and the view is never called.
        switch (type) {
            case 6:
                getChallenge(name[0]);

                break;
            case 1:
                getLearn(name[0]);

                break;
            case 2:
                getExercise(name[0]);
                break;
            case 3:
                getExam(name[0]);
                break;
            case 4:
                getBattleMachine();
                break;
            case 5:
                getBattleUser(name[0]);
                break;
            case 7:
                getError();
                break;
            case 9:
                getIssue(name[0], name[1]);
                break;
            case 10:
                getBag(name[0]);
                break;
            case 11:
                getLords(name[0]);
                break;
            default:
                break;
        }
    }

    void getChallenge(String level) {
        // The subject comes from the stored user, so a logged-in user must exist before this runs.
        RequestManager.getInstance().call(new GetChallengeQuestionApi(new GetChallengeQuestionApi.GetChallengeQuestionParams(UniApplication.getInstance().getUserInfo().getSubject(), level), respChallengeQuesListener, errorListener));
    }

    void getLearn(String unitId) {
        RequestManager.getInstance().call(new QuestionApi(new QuestionApi.QuestionParams(unitId), respLearnQuesListener, errorListener));
    }

    void getExercise(String cardId) {
        RequestManager.getInstance().call(new CardQuestionApi(new CardQuestionApi.QuestionParams(cardId), respExerciseQuesListener, errorListener));
    }

    void getExam(String paper_id) {
        RequestManager.getInstance().call(new ExamQuestionApi(new ExamQuestionApi.ExamPaperQuestionParams(paper_id), respExamQuesListener, errorListener));
    }

    void getBattleMachine() {
        // This also depends on the logged-in user's subject. It sends no caller argument.
        RequestManager.getInstance().call(new BattleQuestionMachineApi(new BattleQuestionMachineApi.BattleQuestionMachineParams(UniApplication.getInstance().getUserInfo().getSubject()), respBattleMachineQuesListener, errorListener));
    }

    void getBattleUser(String units_id) {
        // units_id must be JSON array text. For example, ["u1","u2"] is parsed into a String array
        // and copied element by element into a JSONArray of two strings.
        String[] aunits = GsonHelper.getDeserializer().fromJson(units_id, String[].class);
        JSONArray units=new JSONArray();
        for(int i=0;i<aunits.length;i++){
            units.put(aunits[i]);
        }
        RequestManager.getInstance().call(new BattleQuestionUserApi(new BattleQuestionUserApi.BattleQuestionUserParams(units), respBattleUserQuesListener, errorListener));
    }

    void getError() {
        // The request takes no parameters, so this fetch depends only on the server side.
        RequestManager.getInstance().call(new ErrorListApi(new ErrorListApi.ErrorListParams(), respErrowQuesListener, errorListener));
    }

    /**
     * Here type is the second string passed to getQuestion, not the numeric dispatch type.
     */
    void getIssue(String questionid, String type) {
        RequestManager.getInstance().call(new IssueQuestionApi(new IssueQuestionApi.IssueQuestionParams(questionid, type), respIssueQuesListener, errorListener));
    }

    void getBag(String card_id) {
        RequestManager.getInstance().call(new BagQuestionApi(new BagQuestionApi.BagQuestionParams(card_id), respBagQuesListener, errorListener));
    }

    void getLords(String card_ids) {
        // card_ids is passed on unchanged. Unlike getBattleUser, it is not parsed from JSON.
        RequestManager.getInstance().call(new LordsQuestionApi(new LordsQuestionApi.LordsQuestionParams(card_ids), respLordsQuesListener, errorListener));
    }
}
