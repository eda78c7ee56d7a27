/*
 * Shows the outcome of one challenge level and decides whether the player may move on. initParams
 * reads the challenge, the answered paper and its question list from the intent. initData compares
 * the paper's score with its question count, less a number of allowed mistakes that depends on the
 * level, and sets con. It then fills the views and, on a pass below level 66, sends AddChapterApi.
 * con later decides what the main button does and whether the share menu is offered.
 */
package com.lanvedex.client.hcqq.challenge.view.activity;

import android.os.Bundle;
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
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.lanvedex.client.hcqq.challenge.model.ChallengeBean;
import com.lanvedex.client.hcqq.challenge.request.api.AddChapterApi;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ChallengeResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_result)
    ImageView mIvResult;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_result)
    TextView mTvResult;
    @Bind(R.id.btn_submit)
    TextView mBtn;
    ChallengeBean bean;
    PaperBean paperBean;

    ArrayList<QuestionBean> datas;

    ShareDialog shareDialog;

    /**
     * Receives the reply to the AddChapterApi call made in initData; it returns early when
     * HandleCode.requestSuccess() is false and otherwise makes no use of the body.
     */
    Response.Listener<NullResult> respNewsListener = new Response.Listener<NullResult>() {

        @Override
        public void onResponse(NullResult response) {
            if (!HandleCode.requestSuccess()) {
                return;
            }
            if (response != null) {

            }
        }
    };


    /**
     * A failed AddChapterApi call is only logged, and the screen keeps showing the pass it already
     * decided.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    /**
     * Pass flag set only by initData; it stays false for a failed attempt.
     */
    boolean con = false;
    @OnClick({R.id.btn_submit, R.id.btn_wrong})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit://继续挑战
                // On a pass the level is raised by one before the challenge is handed to
                // ChallengeQuestionActivity, so the next screen opens the following level; on a
                // fail the same level is sent again. Both paths finish this screen so it is not
                // left underneath.
                if (con) {
                    //下一关
                    bean.setLevel(bean.getLevel()+1);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",bean);
                    ActivityUtils.startActivity(this,ChallengeQuestionActivity.class,bundle);
                    finish();
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",bean);
                    ActivityUtils.startActivity(this,ChallengeQuestionActivity.class,bundle);
                    finish();
                }
                break;
            case R.id.btn_wrong://查看作答情况
                // Records an analytics event, then opens the analysis screen without finishing
                // this one, so back returns here.
                MobclickAgent.onEvent(this, "100036");
                Bundle bundle = new Bundle();
                // The same three objects read in initParams are passed on under the same keys.
                bundle.putSerializable("data", paperBean);
                bundle.putSerializable("challenge",bean);
                bundle.putSerializable("list", datas);
                ActivityUtils.startActivity(this, ChallengeAnalysisActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(con){
            // The share item is added only when con is true at the time the menu is created.
            getMenuInflater().inflate(R.menu.menu_share, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share://分享
                // The dialog is built once and reused on later share taps.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this);
                }
                shareDialog.show();

                // The ShareFragment is found by the tag "share" after the dialog is shown; both
                // the share label and the link are formatted with the current level, so level 12
                // puts 12 into each.
                ShareFragment fragment = (ShareFragment) getSupportFragmentManager().findFragmentByTag("share");
                fragment.setShare(String.format(getResources().getString(R.string.share_challenge_label),bean.getLevel()+""), String.format(Constants.SHARE_WXTZ_URL,bean.getLevel()));
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }

    @Override
    public void initData() {
        // The allowed number of wrong answers shrinks as levels rise: levels 1–7 allow four, 8–14
        // three, 15–21 two, 22–28 one, and 29 or above none. For example, level 10 with 10
        // questions passes with a score of 7 or more (10 − 3). A level below 1 matches no branch,
        // so con stays false.
        if (bean.getLevel() >= 29) {
            //全部答对
            if (paperBean.getScore() >= (paperBean.getList().size()))
                con = true;
        } else if (bean.getLevel() >= 22) {
            //不超过一题答错
            if (paperBean.getScore() >= (paperBean.getList().size() - 1))
                con = true;
        } else if (bean.getLevel() >= 15) {
            //不超过两题答错
            if (paperBean.getScore() >= (paperBean.getList().size() - 2))
                con = true;
        } else if (bean.getLevel() >= 8) {
            //不超过三题答错
            if (paperBean.getScore() >= (paperBean.getList().size() - 3))
                con = true;
        } else if (bean.getLevel() >= 1) {
            //不超过四题答错
            if (paperBean.getScore() >= (paperBean.getList().size() - 4))
                con = true;
        }

        mTvLevel.setText(String.format(getResources().getString(R.string.challenge_label_level), bean.getLevel()+""));
        // A pass at level 66 or above shows the completion text and the unlimited button label,
        // and sends no AddChapterApi request.
        if (con && bean.getLevel() >= 66) {
            mIvResult.setImageResource(R.mipmap.challenge_succ);
            mBtn.setText(getResources().getString(R.string.challenge_btn_unlimit));
            mTvResult.setText(getResources().getString(R.string.challenge_label_complete));
            mTvResult.setTextColor(0xffffc435);
        } else if (con) {
            mIvResult.setImageResource(R.mipmap.challenge_succ);
            mBtn.setText(getResources().getString(R.string.challenge_btn_next));
            mTvResult.setText(getResources().getString(R.string.challenge_label_succ));
            mTvResult.setTextColor(0xff8eefbf);
            // Only an ordinary pass reports the cleared chapter; the reply and any error go to the
            // two listeners above.
            RequestManager.getInstance().call(new AddChapterApi(new AddChapterApi.AddChapterParams(), respNewsListener, errorListener));
        } else {
            mIvResult.setImageResource(R.mipmap.challenge_fail);
            mBtn.setText(getResources().getString(R.string.challenge_btn_again));
            mTvResult.setText(getResources().getString(R.string.challenge_label_fail));
            mTvResult.setTextColor(0xfffa6060);
        }
    }

    @Override
    public void initParams() {
        // "challenge" carries the level, "data" the answered paper and "list" its questions;
        // initData reads the first two.
        bean = (ChallengeBean) getIntent().getSerializableExtra("challenge");
        paperBean = (PaperBean) getIntent().getSerializableExtra("data");
        datas = (ArrayList<QuestionBean>) getIntent().getSerializableExtra("list");
    }


    @Override
    public void initView() {
        initToolbar(R.string.challenge_title);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_challenge_result;
    }
}
