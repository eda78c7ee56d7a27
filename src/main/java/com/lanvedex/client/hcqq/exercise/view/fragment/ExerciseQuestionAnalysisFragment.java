/*
 * Shows a paged list of notes under a question's analysis, plus an add-note button. initView
 * builds the list and the pull-to-refresh handlers, and initData loads page 0. Each NoteListApi
 * response goes through notifyWithStart, which replaces or extends datas2, the list shared with
 * the adapter. Adding a note opens NoteAddActivity; its result is posted with NoteAddApi, and on
 * success the list reloads from the first page. Both requests send "2" when a model is set and has
 * no unit, otherwise "1".
 */
package com.lanvedex.client.hcqq.exercise.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exam.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.exercise.model.NoteBean;
import com.lanvedex.client.hcqq.exercise.view.adapter.RecyclerNoteAdapter;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.note.model.NoteList;
import com.lanvedex.client.hcqq.note.request.api.NoteAddApi;
import com.lanvedex.client.hcqq.note.request.api.NoteListApi;
import com.lanvedex.client.hcqq.exercise.view.activity.NoteAddActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ExerciseQuestionAnalysisFragment extends BaseQuestionFragment implements View.OnClickListener {
    @Bind(R.id.sv_body)
    PullToRefreshScrollView scrollView;

    RecyclerNoteAdapter mAdapter2;
    @Bind(R.id.recycler2)
    RecyclerView mRecyclerView2;
    @Bind(R.id.btn_note_add)
    View mBtnAddNote;
    List<NoteList> datas2;

    LearnModel model;

    /**
     * The beans and the start index are assigned straight to fields. The arguments Bundle is
     * attached but left empty.
     */
    public static ExerciseQuestionAnalysisFragment getInstance(QuestionBean bean, PaperBean paperBean, int strat) {
        ExerciseQuestionAnalysisFragment fragment = new ExerciseQuestionAnalysisFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        fragment.questionBean = bean;
        fragment.index = strat;
        fragment.paperBean = paperBean;
        return fragment;
    }

    /**
     * Same as the three-argument factory, plus the LearnModel that decides the type value sent
     * with note requests.
     */
    public static ExerciseQuestionAnalysisFragment getInstance(QuestionBean bean, PaperBean paperBean, int strat, LearnModel model) {
        ExerciseQuestionAnalysisFragment fragment = getInstance(bean, paperBean, strat);
        fragment.model = model;
        return fragment;
    }

    @Override
    @OnClick(R.id.btn_note_add)
    public void onClick(View v) {
        // The base class handles its own click ids first; only the add-note id is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_note_add:
                MobclickAgent.onEvent(getActivity(), "100017");
                Intent intent = new Intent(getActivity(), NoteAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", questionBean);
                intent.putExtras(bundle);
                // Request code 12 is matched in onActivityResult, which reads the new note back
                // from the "note" extra.
                startActivityForResult(intent, 12);
                break;
        }
    }

    /**
     * page is the page being requested, with 0 meaning a reload that clears the list. nextpage is
     * the next page reported by the server, and a negative value means there are no more.
     */
    int page = 0;
    int nextpage = 0;

    Response.Listener<JSONObject> respNewsListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject resp) {
            // Items are parsed only for a success code and a non-null body. If Gson reads the list
            // as null, temp stays empty and still goes through notifyWithStart.
            if (HandleCode.requestSuccess()) {
                if (resp != null) {
                    JSONObject jsonObject = resp;
                    nextpage = jsonObject.optInt("nextPage");
                    List<NoteList> temp = new ArrayList<>();
                    NoteList[] response = GsonHelper.getDeserializer().fromJson(jsonObject.optString("list"), NoteList[].class);
                    if (response != null) {
                        for (int i = 0; i < response.length; i++) {
                            temp.add(response[i]);
                        }
                    }
                    notifyWithStart(temp, nextpage);
                }
            }
            // Runs for every response, successful or not, so the pull-to-refresh indicator always
            // stops.
            scrollView.onRefreshComplete();
        }
    };

    Response.Listener<NullResult> respSaveListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess()) {
                //从第一页重新加载笔记
                page = 0;
                start(page);
            }
        }
    };

   Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            // A failed request also ends the refresh indicator, and notes already in the list are
            // kept.
            scrollView.onRefreshComplete();
        }
    };

    /**
     * On page 0 the list is cleared before appending, so a reload replaces notes rather than
     * duplicating them. setMore(true) is passed when the list is empty before this batch is
     * appended or when nextpage is negative; otherwise false is passed.
     */
    public void notifyWithStart(List<NoteList> datas, int nextpage) {
        if (page == 0) {
            datas2.clear();

        }
        this.nextpage = nextpage;
        if (datas2.size() == 0 || nextpage < 0) {
            mAdapter2.setMore(true);
        } else {
            mAdapter2.setMore(false);
        }
        if (datas != null) {
            datas2.addAll(datas);
        }
        // datas2 is the same list the adapter holds, so one notify redraws the appended or
        // replaced rows.
        mAdapter2.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for request 12 posts a note; a cancelled add screen leaves the
        // list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            NoteBean bean = (NoteBean)data.getSerializableExtra("note");
            addNote(bean);
        }
    }

    @Override
    public void initData() {
        // Without a question there is nothing to load notes for, so the screen is closed before
        // the base setup runs.
        if(questionBean == null) {
            getActivity().onBackPressed();
            return;
        }
        super.initData();
        mPresenter.setButton(QuestionContract.ShowBtn.Issue);
        mPresenter.setAnalysis(true);
        showReply(true);
        start(page);
    }

    /**
     * Sends questionBean's id and the given page. The response arrives at respNewsListener or
     * errorListener.
     */
    void start(int page) {
        RequestManager.getInstance().call(new NoteListApi(new NoteListApi.NoteListParams
                (questionBean.getId(), page, model != null && !model.hasUnit() ? "2" : "1"), respNewsListener, errorListener));
    }

    /**
     * Posts the note under the question id the note itself carries, not questionBean's. Success
     * triggers a reload through respSaveListener.
     */
    void addNote(NoteBean bean) {
        RequestManager.getInstance().call(new NoteAddApi
                (new NoteAddApi.NoteAddParams(bean.getQuestion_id(), bean.getContent(), model != null && !model.hasUnit() ? "2" : "1"), respSaveListener, errorListener));
    }

    @Override
    public void initView() {
        super.initView();
        // notifyWithStart reads datas2 and mAdapter2, which are created here, so this setup has to
        // run before the first list response arrives.
        datas2 = new ArrayList<>();
        mAdapter2 = new RecyclerNoteAdapter(getActivity(), datas2, mBtnAddNote);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 2), SystemUtil.dip2px(getActivity(), 0)));
        mRecyclerView2.setAdapter(mAdapter2);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 0;
                start(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A negative nextpage means the last page is already loaded. No request will end
                // the indicator, so it is stopped here at once.
                if (nextpage < 0) {
                    ActivityUtils.toast("已经是最后一页。");
                    scrollView.onRefreshComplete();
                } else {
                    // Unlike a pull-down, this makes page nonzero, so the response is appended
                    // instead of replacing the list.
                    page = nextpage;
                    start(page);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_analysis;
    }
}
