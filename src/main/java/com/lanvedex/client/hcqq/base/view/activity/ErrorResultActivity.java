/*
 * Shows the score for a finished round of wrong questions and its answer sheet, and reports the
 * replies to the server. initParams reads the paper and the question list from the intent, and
 * initView and initData depend on paperBean being set by then. The sheet shows one cell per reply
 * in a five-column grid. Tapping a cell or the all button opens ChallengeAnalysisActivity with the
 * list and the paper, and a cell also passes its index. The next button returns to
 * ErrorQuestionActivity with next set, so it loads again.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.HtmlTagHandler;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeAnalysisActivity;
import com.lanvedex.client.hcqq.exercise.view.adapter.RecyclerExerciseSheetAdapter;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ErrorResultActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_wrong)
    TextView mTvWrong;
    @Bind(R.id.tv_percent)
    TextView mTvPercent;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    RecyclerExerciseSheetAdapter mAdapter;

    /**
     * Received from ErrorQuestionActivity; its reply list lines up by index with datas.
     */
    PaperBean paperBean;
    ArrayList<QuestionBean> datas;

    @Override
    @OnClick({R.id.btn_next, R.id.btn_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                MobclickAgent.onEvent(ErrorResultActivity.this, "100050");
                Bundle bundle = new Bundle();
                // With next set true, ErrorQuestionActivity clears its pages and fetches a new
                // set.
                bundle.putBoolean("next", true);
                ActivityUtils.startActivity(ErrorResultActivity.this, ErrorQuestionActivity.class, bundle);
                break;
            case R.id.btn_all:
                MobclickAgent.onEvent(ErrorResultActivity.this, "100051");
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("list", datas);
                bundle1.putSerializable("data", paperBean);
                ActivityUtils.startActivity(ErrorResultActivity.this, ChallengeAnalysisActivity.class, bundle1);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_result;
    }

    @Override
    public void initView() {
        initToolbar("我的错题");
        // The adapter is given paperBean's reply list directly, so paperBean has to be set before
        // this runs.
        mAdapter = new RecyclerExerciseSheetAdapter(this, paperBean.getList());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4), SystemUtil.dip2px(this, 4)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ReplyBean>() {
            @Override
            public void onItemClick(View view, int position, ReplyBean data) {
                MobclickAgent.onEvent(ErrorResultActivity.this, "100051");
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putSerializable("list", datas);
                bundle.putSerializable("data", paperBean);
                ActivityUtils.startActivity(ErrorResultActivity.this, ChallengeAnalysisActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        // The wrong count is the number of replies minus the score, so 10 replies with a score of
        // 7 give 3 wrong.
        int wtemp = paperBean.getList().size() - paperBean.getScore();
        mTvRight.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_right_lable), paperBean.getScore() + ""), null, new HtmlTagHandler(this)));
        mTvWrong.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_wrong_lable), wtemp + ""), null, new HtmlTagHandler(this)));
        // Adding 0.0 forces floating-point division. 7 of 10 gives 0.7, shown as 70, and the int
        // cast truncates, so 2 of 3 shows 66.
        double rate = (paperBean.getScore() + 0.0) / paperBean.getList().size();
        mTvPercent.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_percent_lable), ((int) (rate * 100)) + ""), null, new HtmlTagHandler(this)));

        if (paperBean != null && paperBean.getList() != null) {
            // Only the replies that getNoAnalysisList returns are sent, with the current user's
            // id, and an empty list sends no request.
            List<ReplyBean> temp = paperBean.getNoAnalysisList();
            if (temp.size() > 0) {
                RequestManager.getInstance().call(new ReplyApi(new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), temp),
                        respRepListener, errorListener));
            }
        }
    }

    @Override
    public void initParams() {
        // Both extras are read as Serializable and cast, the list through a raw ArrayList.
        paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
        datas = (ArrayList) getIntent().getSerializableExtra("list");
    }

    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {

        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess()) {
            }
        }
    };

    /**
     * A failed upload is only logged.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };
}
