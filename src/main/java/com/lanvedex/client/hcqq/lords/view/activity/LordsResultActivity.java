/*
 * Shows the outcome of a finished lords round. The answer sheet, the time taken and the question
 * list arrive through the intent. The score becomes a whole-number percent that picks a pass or
 * fail look and is stored locally. The same result is posted to the server, whose reply fills in
 * the national rank. initParams must run before initView and initData, which read paperBean and
 * time. showShare later reuses percent and nationalRank, and the stored objects are passed on
 * unchanged to the analysis screen.
 */
package com.lanvedex.client.hcqq.lords.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.fragment.ShareLordsFragment;
import com.lanvedex.client.hcqq.base.view.widget.HtmlTagHandler;
import com.lanvedex.client.hcqq.base.view.widget.ShareLordsDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseAnalysisActivity;
import com.lanvedex.client.hcqq.exercise.view.adapter.RecyclerExerciseSheetAdapter;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.lords.model.LordList;
import com.lanvedex.client.hcqq.lords.request.api.LordsSaveApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LordsResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_top)
    ImageView mIvTop;
    @Bind(R.id.tv_result)
    TextView mTvResult;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_percent)
    TextView mTvPercent;
    @Bind(R.id.tv_national)
    TextView mTvNational;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    //得分
    int percent;
    //用时
    String time;
    //获取当前用户自己的答题卡，并适配
    PaperBean paperBean;
    /**
     * Built in initView over paperBean's reply list, so the grid shows the sheet exactly as it was
     * passed in.
     */
    RecyclerExerciseSheetAdapter mAdapter;
    //全国排名
    int nationalRank;

    /**
     * Received from the intent and never displayed here; it is only forwarded to
     * ExerciseAnalysisActivity together with paper and model.
     */
    ArrayList<QuestionBean> datas;
    LearnModel model;

    /**
     * Created on the first share and reused for later ones.
     */
    ShareLordsDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lords_result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lords, menu);
        return true;
    }

    /**
     * Both handled items log an analytics event before acting and return true to consume the
     * selection; any other item falls through to BaseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch (item.getItemId()) {
            case R.id.action_share:
                MobclickAgent.onEvent(LordsResultActivity.this, "100040");
                showShare(Constants.SHARE_LORDS_URL);
                retValue = true;
                break;
            case R.id.action_rank:
                //查看排行榜
                MobclickAgent.onEvent(LordsResultActivity.this, "100041");
                ActivityUtils.startActivity(LordsResultActivity.this, LordsRandActivity.class);
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    /**
     * btn_next starts a new challenge and finishes this screen so it is not left underneath.
     * btn_all opens the analysis of the whole sheet with isall set, passing the same three objects
     * as the item clicks but no index.
     */
    @OnClick({R.id.btn_next, R.id.btn_all})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //继续挑战
                ActivityUtils.startActivity(LordsResultActivity.this, LordsMainActivity.class);
                finish();
                break;
            case R.id.btn_all:
                //全部解析
                MobclickAgent.onEvent(LordsResultActivity.this, "100043");
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", datas);
                bundle.putSerializable("paper", paperBean);
                bundle.putSerializable("model", model);
                bundle.putBoolean("isall", true);
                ActivityUtils.startActivity(LordsResultActivity.this, ExerciseAnalysisActivity.class, bundle);
                break;
        }
    }

    /**
     * super.onBackPressed finishes this activity first, and only then is LordsMainActivity
     * started, so back from the result lands on LordsMainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtils.startActivity(LordsResultActivity.this, LordsMainActivity.class);
    }

    @Override
    public void initData() {
        //计算：
        //正确率
        //排名
        //设置成绩
        mTvTime.setText(Html.fromHtml(String.format(getResources().getString(R.string.lords_result_time_lable), StringUtils.makeLordsTime(StringUtils.parseInt(time))),
                null, new HtmlTagHandler(LordsResultActivity.this)));
        // Score divided by question count, e.g. 7 correct of 10 gives 0.7. Adding 0.00 forces
        // double division, so 7/10 does not truncate to 0.
        String percentStr = StringUtils.makeLordsPercent((paperBean.getScore() + 0.00) / paperBean.getList().size());
        // Rounded so floating point error does not drop a point, e.g. 0.29 * 100 -> 29.
        percent = (int) Math.round(StringUtils.parseDouble(percentStr) * 100);
        mTvPercent.setText(Html.fromHtml(String.format(getResources().getString(R.string.lords_result_percent_lable), percent + ""),
                null, new HtmlTagHandler(LordsResultActivity.this)));
        //更新数据库
        final LordList lordData = LordList.load();
        // The locally stored LordList record is updated only when one exists; with none, nothing
        // is saved.
        if (lordData != null) {
            lordData.setPercent(percent + "");
            lordData.save();
        }

        //根据分数。设置不同的结果
        if (percent < 60) {
            // Below 60 counts as a fail: 59 gets the fail image, text and error color, while 60
            // and above take the pass branch.
            mIvTop.setImageResource(R.mipmap.lords_result_unpass);
            mTvResult.setText(R.string.lords_result_unpass);
            mTvResult.setTextColor(getResources().getColor(R.color.universal_btn_error));
        } else {
            mIvTop.setImageResource(R.mipmap.lords_result_pass);
            mTvResult.setText(R.string.lords_result_pass);
            mTvResult.setTextColor(getResources().getColor(R.color.universal_btn_sheet));
        }

        // At zero percent the national line is hidden but keeps its space, since INVISIBLE does
        // not collapse the layout; the rank request below is still sent.
        if (percent == 0) {
            mTvNational.setVisibility(View.INVISIBLE);
        }

        //开始发送请求，获取全国排名
        if (paperBean != null && paperBean.getList() != null) {
            // The result is posted only when the reply list exists and has at least one entry. The
            // server receives the percent string, not the rounded int.
            List<ReplyBean> temp = paperBean.getList();
            if (temp.size() > 0) {
                RequestManager.getInstance().call(new LordsSaveApi(new LordsSaveApi.LordsSaveParams(percentStr, time, temp),
                        respRepListener, errorListener));
            }
        }
    }

    /**
     * Called when the save request returns. The rank is read only when HandleCode.requestSuccess
     * reports success.
     */
    Response.Listener<JSONObject> respRepListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                //成功
                nationalRank = (int) (response.optDouble("nationalRank") * 100);
                // The reply's fraction times 100 is truncated, not rounded, e.g. 0.857 gives 85. A
                // missing key makes optDouble return NaN, which the cast turns into 0.
                mTvNational.setText(String.format(getResources().getString(R.string.lords_card_national), nationalRank + ""));
            }
        }
    };
    /**
     * On failure only a log line is written; mTvNational keeps its layout text and nationalRank
     * stays 0.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            //失败
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void initParams() {
        //获取参数信息
        paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
        // Each extra is read the same way; a missing extra leaves its field null.
        time = getIntent().getStringExtra("time");
        datas = (ArrayList<QuestionBean>) getIntent().getSerializableExtra("list");
        model = (LearnModel) getIntent().getSerializableExtra("model");
    }

    @Override
    public void initView() {
        // The grid is built from paperBean's reply list, so paperBean must already be filled by
        // initParams.
        initToolbar();
        //初始化适配
        mAdapter = new RecyclerExerciseSheetAdapter(LordsResultActivity.this, paperBean.getList());
        // Five columns, with 4dp converted to pixels for both the horizontal and vertical gaps.
        mRecyclerView.setLayoutManager(new GridLayoutManager(LordsResultActivity.this, 5));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(LordsResultActivity.this, 4), SystemUtil.dip2px(LordsResultActivity.this, 4)));
        mRecyclerView.setAdapter(mAdapter);

        // Tapping a cell opens the analysis at that cell's position, with the same list, paper and
        // model that the full analysis receives.
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ReplyBean>() {
            @Override
            public void onItemClick(View view, int position, ReplyBean data) {
                MobclickAgent.onEvent(LordsResultActivity.this, "100044");
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putSerializable("list", datas);
                bundle.putSerializable("paper", paperBean);
                bundle.putBoolean("isall", true);
                bundle.putSerializable("model", model);
                ActivityUtils.startActivity(LordsResultActivity.this, ExerciseAnalysisActivity.class, bundle);
            }
        });
    }

    /**
     * Creates the dialog on first use and shows it. It then looks up the fragment tagged share and
     * fills in its score view and share text.
     */
    void showShare(String url) {
        try {
            if (shareDialog == null)
                shareDialog = new ShareLordsDialog(LordsResultActivity.this, R.layout.widget_share_dialog_lords);
            shareDialog.show();
            ShareLordsFragment fragment = (ShareLordsFragment) getSupportFragmentManager().findFragmentByTag("share");
            fragment.setView(percent + "", StringUtils.makeLordsTime(StringUtils.parseInt(time)));
            // url is a format string filled in this order: subject name, grade, national rank,
            // percent, time. nationalRank is still 0 if the rank reply has not arrived yet.
            fragment.setShare("今日占卜：考运爆棚，建议开启【" + UniApplication.getInstance().getUserInfo().getSubjectName() + "】学霸模式",
                    "日行一局，登顶学霸",
                    String.format(url,
                            UniApplication.getInstance().getUserInfo().getSubjectName(),
                            UniApplication.getInstance().getUserInfo().getGrade(),
                            Integer.valueOf(nationalRank),
                            percent + "",
                            StringUtils.makeLordsTime(StringUtils.parseInt(time))));
        } catch (Exception e) {
            // Any exception, such as none being found under the share tag, is printed and
            // otherwise ignored.
            e.printStackTrace();
        }
    }
}
