/*
 * Shows the outcome of a finished exercise paper: right and wrong counts, a truncated percentage,
 * an image chosen by score, and a five-column answer sheet whose cells open the analysis screen.
 * initParams reads the intent extras, which initView and initData then depend on. initData fills
 * the labels and, when the paper has replies to send, raises the locally stored card total and
 * posts those replies. A successful post triggers a second request whose answer overwrites that
 * total, which feeds the share text through tcount. Every branch chooses between the unit path and
 * the bag path by model.hasUnit(), and a one-time highlight guide is tracked by the "HLResultFst"
 * flag in SPUtil.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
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
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.request.api.BagReplyApi;
import com.lanvedex.client.hcqq.bag.request.api.getAlreadPackageCardsCountApi;
import com.lanvedex.client.hcqq.bag.view.activity.BagListActivity;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.HtmlTagHandler;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exercise.view.adapter.RecyclerExerciseSheetAdapter;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.request.api.CheckInApi;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;
import com.lanvedex.client.hcqq.learn.view.activity.UnitPrimaryActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class ExerciseResultPrimaryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The generated view binder assigns these bound views in bind and sets them back to null in
     * unbind.
     */
    @Bind(R.id.iv_top)
    ImageView mIvTop;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_wrong)
    TextView mTvWrong;
    @Bind(R.id.tv_percent)
    TextView mTvPercent;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_next)
    TextView mBtnNext;
    RecyclerExerciseSheetAdapter mAdapter;
    /**
     * This is the answered paper from the "paper" extra: getList holds the replies and getScore
     * the number answered right.
     */
    PaperBean paperBean;
    /**
     * This can be null; the unit path and the share URL substitute an empty id when it is.
     */
    CardBean cardBean;
    ArrayList<QuestionBean> datas;
    ShareDialog shareDialog;
    boolean isEnd = false; // 是否为章节最后一张卡
    /**
     * hasUnit() on this decides, throughout the class, between the unit path and the bag path,
     * including which preference key and which request are used.
     */
    LearnModel model;
    /**
     * This tip is built in initView and shown either right away or after the guide is removed, and
     * only when isEnd is set.
     */
    IOSDialog tip;
    IOSDialog wrongTip;
    /**
     * These are filled from the check-in response, and only when that response says isShare is
     * "yes".
     */
    String todayAlreadyCardCount;
    String totalAlreadyCardCount;
    String recommend_content;
    String recommend_title;
    String recommend_pic_path;

    String lenDays;

    /**
     * Inflating the share menu and returning true makes the share action visible in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        // The share URL template differs between unit and bag cards; showShare fills the card id
        // into it.
        if (item.getItemId() == R.id.action_share) {
            MobclickAgent.onEvent(ExerciseResultPrimaryActivity.this, "100012");
            if (model.hasUnit()) {
                showShare(Constants.SHARE_CARD_URL);
            } else {
                showShare(Constants.SHARE_JB_CARD_URL);
            }
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @OnClick({R.id.btn_next, R.id.btn_all})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                MobclickAgent.onEvent(ExerciseResultPrimaryActivity.this, "100013");
                // At the end of a chapter this goes to the unit list (passing the parent chapter
                // when there is one) or to the bag list. This activity is not finished on that
                // path, so back returns here.
                if (isEnd) {
                    if (model.hasUnit()) {
                        ChapterBean partent = model.getPartent();
                        Bundle bundle = new Bundle();
                        if (partent != null) {
                            bundle.putSerializable("data", partent);
                        }
                        ActivityUtils.startActivity(this, UnitPrimaryActivity.class, bundle);
                        break;
                    } else {
                        ActivityUtils.startActivity(this, BagListActivity.class);
                    }
                    break;
                }
                // For any other card, LearnActivity opens with next=true and this screen finishes,
                // so it does not stay under the next card.
                Bundle bundle = new Bundle();
                bundle.putBoolean("next", true);
                bundle.putSerializable("model", model);
                ActivityUtils.startActivity(this, LearnActivity.class, bundle);
                finish();
                break;
            case R.id.btn_all:
                MobclickAgent.onEvent(ExerciseResultPrimaryActivity.this, "100014");
                // The full analysis opens with isall=true and no index; a sheet cell in initView
                // passes its position as the index instead.
                bundle = new Bundle();
                bundle.putSerializable("list", datas);
                bundle.putSerializable("paper", paperBean);
                bundle.putSerializable("model", model);
                bundle.putBoolean("isall", true);
                ActivityUtils.startActivity(this, ExerciseAnalysisActivity.class, bundle);
                break;
        }
    }

    @Override
    public void initData() {
        if (model.hasUnit()) {
            // tcount starts from the total cached for the current path, under "totalcard" for
            // units or "jbtotalcard" for bags.
            tcount = StringUtils.parseInt(SPUtil.getString("totalcard"));
        } else {
            tcount = StringUtils.parseInt(SPUtil.getString("jbtotalcard"));
        }
        // The wrong count is the number of replies minus the score. For example, 10 replies with a
        // score of 7 give 3 wrong; the ratio d is 0.7, which shows as 70. The int cast truncates,
        // so a score of 2 out of 3 shows 66.
        int wtemp = paperBean.getList().size() - paperBean.getScore();
        mTvRight.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_right_lable), "" + paperBean.getScore()), null, new HtmlTagHandler(this)));
        mTvWrong.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_wrong_lable), "" + wtemp), null, new HtmlTagHandler(this)));
        double d = (paperBean.getScore() + 0.0) / paperBean.getList().size();
        mTvPercent.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_percent_lable), (int) (d * 100) + ""), null, new HtmlTagHandler(this)));
        // The image shows all right when nothing is wrong, all wrong when every reply is wrong,
        // and the normal image otherwise.
        if (wtemp == 0) {
            mIvTop.setImageResource(R.mipmap.exercise_result_right);
        } else if (wtemp == paperBean.getList().size()) {
            mIvTop.setImageResource(R.mipmap.exercise_result_wrong);
        } else {
            mIvTop.setImageResource(R.mipmap.exercise_result_normal);
        }

        if (paperBean != null && paperBean.getList() != null) {
            // Replies are sent only when this list is non-empty. Each send adds one to the cached
            // total before the request goes out, so the share text already counts this card.
            List<ReplyBean> temp = paperBean.getNoAnalysisList();
            if (temp.size() > 0) {
                if (model.hasUnit()) {
                    // Pre-increment, so the stored value is the new total. A unit's exercise
                    // (no card) sends an empty card_id.
                    SPUtil.putString("totalcard", ++tcount + "");
                    RequestManager.getInstance().call(new ReplyApi(
                            new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), cardBean == null ? "" : cardBean.getId(), temp), respRepListener, errorListener));
                } else {
                    SPUtil.putString("jbtotalcard", ++tcount + "");
                    RequestManager.getInstance().call(new BagReplyApi(
                            new BagReplyApi.BagReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), cardBean.getId(), temp), respRepListener, errorListener));
                }
            }

            // Posting defers showTipView until the views have been laid out. Without that the
            // recycler would have no children yet, and showTipView would return without showing
            // the guide.
            mTvWrong.post(new Runnable() {
                @Override
                public void run() {
                    showTipView();
                }
            });
        }

    }

    @Override
    public void initParams() {
        // Any missing extra leaves its field null, except isEnd, which defaults to false.
        paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
        cardBean = (CardBean) getIntent().getSerializableExtra("card");
        datas = (ArrayList<QuestionBean>) getIntent().getSerializableExtra("list");
        isEnd = getIntent().getBooleanExtra("isEnd", false);
        model = (LearnModel) getIntent().getSerializableExtra("model");
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(ExerciseResultPrimaryActivity.this, "100011");
        initToolbar();
        mAdapter = new RecyclerExerciseSheetAdapter(this, paperBean.getList());
        // The answer sheet is a grid of five columns, with 4dp of spacing each way converted to
        // pixels.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4), SystemUtil.dip2px(this, 4)));
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a cell opens the analysis at that reply's position, with the same list, paper
        // and model extras as the all button.
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ReplyBean>() {
            @Override
            public void onItemClick(View view, int position, ReplyBean data) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                bundle.putSerializable("list", datas);
                bundle.putSerializable("paper", paperBean);
                bundle.putBoolean("isall", true);
                bundle.putSerializable("model", model);
                ActivityUtils.startActivity(ExerciseResultPrimaryActivity.this, ExerciseAnalysisActivity.class, bundle);
            }
        });
        // Both dialogs are only built here. On a later visit (guide flag already set) the
        // chapter-end tip shows at once; on a first visit the guide's remove callback in
        // showTipView shows it instead.
        showTip();
        showWrongTip();
        if (isEnd) {
            if (SPUtil.getBoolean("HLResultFst", false)) {
                tip.show();
            }
            mBtnNext.setText("返回目录");
        }
    }

    /**
     * This is the card total used in the share text. It starts from preferences, goes up by one
     * when replies are sent, and is replaced by the server's count when a refresh succeeds.
     */
    int tcount = 0;

    Response.Listener<JSONObject> respCheckInListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // The cached total is overwritten only on success and only when isShare is "yes";
            // otherwise the locally incremented value is kept.
            if (HandleCode.requestSuccess()) {
                if (response != null) {
                    String isShare = response.optString("isShare");
                    if ("yes".equals(isShare)) {
                        todayAlreadyCardCount = response.optString("todayAlreadyCardCount");
                        totalAlreadyCardCount = response.optString("totalAlreadyCardCount");

                        recommend_content = response.optString("content");
                        recommend_title = response.optString("title");
                        recommend_pic_path = response.optString("pic_path");
                        lenDays = response.optString("lenDays");
                        tcount = StringUtils.parseInt(totalAlreadyCardCount);
                        SPUtil.putString("totalcard", ExerciseResultPrimaryActivity.this.totalAlreadyCardCount);
                    }
                }
            }
        }
    };

    /**
     * The bag counterpart of the check-in refresh stores the server's package card count under
     * "jbtotalcard" and in tcount.
     */
    Response.Listener<JSONObject> respPackageCardsCountListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                if (response != null) {
                    String alreadyPackageCardsCount = response.optString("alreadyPackageCardsCount");
                    tcount = StringUtils.parseInt(alreadyPackageCardsCount);
                    SPUtil.putString("jbtotalcard", alreadyPackageCardsCount);
                }
            }
        }
    };

    /**
     * Once the replies are accepted, this fetches the authoritative total, through check-in for
     * units or the package card count for the bag with the model's id.
     */
    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess()) {
                if (model.hasUnit()) {
                    RequestManager.getInstance().call(
                            new CheckInApi(
                                    new CheckInApi.ShareParams(), respCheckInListener, errorListener));
                } else {
                    RequestManager.getInstance().call(new getAlreadPackageCardsCountApi(
                            new getAlreadPackageCardsCountApi.getAlreadPackageCardsCountParams(model.getId()), respPackageCardsCountListener, errorListener));
                }
            }
        }
    };

    /**
     * Failures are only logged, so after a failed send or refresh the cached total keeps its local
     * increment.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    /**
     * This builds the chapter-end notice as a single-button dialog whose button just closes it; it
     * does not show it.
     */
    void showTip() {
        tip = new IOSDialog(this);
        tip
                .isTitleShow(false)
                .content("这是本章节最后一张知识卡啦")
                .btnNum(1)
                .btnText("好的")
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                tip.cancel();
                            }
                        }
                );
    }

    /**
     * The button on this dialog clicks the all button, which opens the full analysis, and then
     * closes the dialog.
     */
    void showWrongTip() {
        wrongTip = new IOSDialog(this);
        wrongTip
                .isTitleShow(false)
                .content("没有错题，请查看全部解析")
                .btnNum(1)
                .btnText("好的")
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                findViewById(R.id.btn_all).performClick();
                                wrongTip.cancel();
                            }
                        }
                );
    }

    HighLight mHightLight;

    /**
     * The dialog is created once and reused on later shares. The share fragment is looked up by
     * the tag "share" after show(), and any exception, such as the fragment not being found, is
     * caught and printed.
     */
    void showShare(final String url) {
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }
            shareDialog.show();
            final ShareFragment fragment = (ShareFragment) getSupportFragmentManager().findFragmentByTag("share");
            // The share message includes tcount and the user's subject name, and the link is the
            // template filled with the card id, or an empty string when there is no card.
            fragment.setShare(String.format(getResources().getString(R.string.learn_result_share), tcount + "", UniApplication.getInstance().getUserInfo().getSubjectName()), "卡片式智能学习工具，节省50%死记硬背的时间", String.format(url, cardBean == null ? "" : cardBean.getId()));
            fragment.setMenuListener(new ShareFragment.MenuClickListener() {
                @Override
                public void onChoice(SHARE_MEDIA data) {
                    // Each share target gets the card icon as its thumbnail. The circle target
                    // gets a title containing tcount, used as the description too; every other
                    // target gets a fixed title and a description naming the subject.
                    UMImage img = new UMImage(ExerciseResultPrimaryActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.share_card_icon));
                    fragment.getUMWeb().setThumb(img);
                    switch (data) {
                        case WEIXIN_CIRCLE:
                            String title = String.format(getResources().getString(R.string.learn_result_share_title_circle), tcount + "");
                            fragment.getUMWeb().setTitle(title);
                            fragment.getUMWeb().setDescription(title);
                            break;
                        default:
                            fragment.getUMWeb().setTitle(String.format(getResources().getString(R.string.learn_result_share_title)));
                            fragment.getUMWeb().setDescription(String.format(getResources().getString(R.string.learn_result_share_small), UniApplication.getInstance().getUserInfo().getSubjectName()));
                            break;
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The flag is set before the recycler checks, so the guide is tried at most once even if the
     * grid has no children at that moment.
     */
    public void showTipView() {
        if (SPUtil.getBoolean("HLResultFst", false)) {
            return;
        }
        SPUtil.putBoolean("HLResultFst", true);
        if (mRecyclerView == null) {
            return;
        }
        if (mRecyclerView.getChildCount() == 0) {
            return;
        }
        // This callback places the second guide layout with a right margin of 1.
        OnBottomPosCallback poscallback = new OnBottomPosCallback() {
            @Override
            public void posOffset(float offsetX, float offsetY, RectF rectF, HighLight.MarginInfo info) {
                info.rightMargin = 1.0f;
            }
        };

        try {
            // The guide covers two targets: the first cell of the grid with a rectangle, and the
            // wrong count with a shape whose methods draw nothing. autoRemove lets a tap dismiss
            // it, and intercept holds back touches meant for the views underneath.
            mHightLight = new HighLight(this)
                    .autoRemove(true)
                    .intercept(true)
                    .addHighLight(mRecyclerView.getChildAt(0), R.layout.activity_guide_result_1, new OnBottomPosCallback(), new RectLightShape(0, 0))
                    .addHighLight(R.id.tv_wrong, R.layout.activity_guide_result_2, poscallback, new BaseLightShape() {
                        @Override
                        protected void resetRectF4Shape(RectF viewPosInfoRectF, float offsetX, float offsetY) {

                        }

                        @Override
                        protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {

                        }
                    });//添加引导层-自定义引导layout相对view不同位置
            mHightLight.show();
        } catch (Exception ex) {

        }
        // When the guide is dismissed, the chapter-end tip appears on a first visit; initView
        // covers later visits.
        mHightLight.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
            @Override
            public void onRemove() {//教程结束--移除回调
                if (isEnd) {
                    tip.show();
                }
            }
        });
    }

    /**
     * Back reopens LearnActivity with only the model (no "next" flag) before super finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        ActivityUtils.startActivity(this, LearnActivity.class, bundle);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_result_primary;
    }
}
