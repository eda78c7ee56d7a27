/*
 * Shows the result of a finished exam and lets the user open the full analysis or only the wrong
 * answers. initParams reads the paper, questions, case lists and score from the launching intent
 * and fills the name and score at once. initView sets up the list and sends one ExamResultApi
 * request for the paper's id. On success, the response replaces the list rows and may overwrite
 * the name, rank, average and score. The intent data is passed on unchanged to
 * ExamAnalysisActivity by either button.
 */
package com.lanvedex.client.hcqq.exam.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;
import com.lanvedex.client.hcqq.exam.request.api.ExamResultApi;
import com.lanvedex.client.hcqq.exam.view.adapter.RecyclerExamResultAdapter;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 考试结果页面
 */
public class ExamResultActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.tv_rank)
    TextView mTvRank;
    @Bind(R.id.tv_history)
    TextView mTvHistory;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    RecyclerExamResultAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so the response listener fills this same list and then
     * only needs notifyDataSetChanged.
     */
    List<JSONObject> datas;

    /**
     * Read from the intent and sent unchanged to the analysis screen; its paper id is also the key
     * of the result request in initView.
     */
    ExamPaperBean bean;//用于查看解析
    PaperBean paper;
    ArrayList<QuestionBean> questions;
    ArrayList<String> cases, casesPath;

    @OnClick({R.id.btn_submit, R.id.btn_wrong})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both branches build the same six extras; only the "isall" flag differs, true here
            // for all questions and false below for the wrong ones only.
            case R.id.btn_submit://查看全部解析
                Bundle bundle = new Bundle();
                bundle.putBoolean("isall", true);
                bundle.putSerializable("paper", paper);
                bundle.putSerializable("list", questions);
                bundle.putSerializable("cases", cases);
                bundle.putSerializable("casesPath", casesPath);
                bundle.putSerializable("data", bean);

                ActivityUtils.startActivity(this, ExamAnalysisActivity.class, bundle);
                break;
            case R.id.btn_wrong:
                Bundle bundlew = new Bundle();
                bundlew.putBoolean("isall", false);
                bundlew.putSerializable("paper", paper);
                bundlew.putSerializable("list", questions);
                bundlew.putSerializable("cases", cases);
                bundlew.putSerializable("casesPath", casesPath);
                bundlew.putSerializable("data", bean);

                ActivityUtils.startActivity(this, ExamAnalysisActivity.class, bundlew);
                break;
        }
    }

    @Override
    public void initParams() {
        // Every extra here comes from the launching intent; a missing one leaves its field null
        // and is forwarded as null by onClick.
        bean = (ExamPaperBean) getIntent().getSerializableExtra("data");
        String score = getIntent().getStringExtra("score");
        paper = (PaperBean) getIntent().getSerializableExtra("paper");
        cases = getIntent().getStringArrayListExtra("cases");
        casesPath = getIntent().getStringArrayListExtra("casesPath");
        questions = (ArrayList<QuestionBean>) getIntent().getSerializableExtra("list");

        // Starts with the user's subject name and is replaced by the response's paper_name only
        // when that value is not empty.
        mTvName.setText(UniApplication.getInstance().getUserInfo().getSubjectName());
        mTvScore.setText(score);
    }

    @Override
    public void initView() {
        initToolbar(R.string.exam_result_title);

        datas = new ArrayList<>();
        mAdapter = new RecyclerExamResultAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(this, 10),
                SystemUtil.dip2px(this, 4)));
        mRecyclerView.setAdapter(mAdapter);

        // Uses bean from initParams, so initParams must have run before this; the reply goes to
        // respRepListener or errorListener below.
        RequestManager.getInstance().call(new ExamResultApi(
                new ExamResultApi.ExamResultParams(bean.getPaper_id()),
                respRepListener,
                errorListener
        ));
    }

    Response.Listener<JSONObject> respRepListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                JSONArray jsonArray = response.optJSONArray("list");
                datas.clear();
                // A missing or null "list" ends the loop at once, leaving datas empty, so the list
                // shows no rows.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    datas.add(jsonArray.optJSONObject(i));
                }

                String name = response.optString("paper_name");
                if (StringUtils.isNotEmpty(name)) {
                    mTvName.setText(response.optString("paper_name"));
                }

                // optDouble gives NaN when the key is absent or not numeric, and NaN fails every
                // comparison, so the label keeps its layout text; for example 0.15 passes 15.0 to
                // makePercent.
                double rank = response.optDouble("score_rank");
                if (rank > 0) {
                    mTvRank.setText("前" + StringUtils.makePercent(100 * rank));
                }

                double avgscore = response.optDouble("avg_score");
                // Unlike the rank, an average of exactly 0 is still shown; only negative or
                // missing values are skipped.
                if (avgscore >= 0) {
                    mTvHistory.setText(StringUtils.makeExamHistory(avgscore) + "分");
                }

                double score = response.optDouble("score");
                if (score >= 0) {
                    // The cast truncates, so 87.6 is shown as 87 followed by the points suffix,
                    // replacing the intent's score text.
                    mTvScore.setText((int) score + "分");
                }

            }
            // Runs whether or not the request succeeded, so a failed reply shows whatever rows
            // datas already holds.
            mAdapter.notifyDataSetChanged();
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Network errors are only logged; the screen keeps the intent's name and score and an
            // empty list.
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_result;
    }
}
