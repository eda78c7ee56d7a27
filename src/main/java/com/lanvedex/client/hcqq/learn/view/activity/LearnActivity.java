/*
 * Shows a swipeable deck of learning cards for either a unit or a bag, chosen by model.hasUnit(),
 * and reports progress to the server. initParams builds the model from the intent, initView sets
 * up the pager, adapter and tip dialog, and initData fetches the cards into the lists shared with
 * the adapter. onNewIntent either reruns all three steps for a new model or only reloads, leaving
 * a pending page in cardindex for the load listener to apply. Card fragments call back through
 * callbackFun1 and callbackFun2 to record a reviewed card, open exercises or mark a card done. The
 * share menu item fetches counts before opening the share dialog, and preference flags make each
 * guide overlay appear only once.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCatchUtil;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.model.BagBean;
import com.lanvedex.client.hcqq.bag.request.api.BagCardApi;
import com.lanvedex.client.hcqq.bag.request.api.BagReplyApi;
import com.lanvedex.client.hcqq.bag.request.api.getAlreadPackageCardsCountApi;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.CardList;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.lanvedex.client.hcqq.exercise.view.activity.ExerciseActivity;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.ChapterBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.UnitBean;
import com.lanvedex.client.hcqq.learn.request.api.CardApi;
import com.lanvedex.client.hcqq.learn.request.api.CheckInApi;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;
import com.lanvedex.client.hcqq.learn.view.adapter.ViewPagerLearnAdapter;
import com.lanvedex.client.hcqq.learn.view.fragment.CardFragment;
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
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class LearnActivity extends BaseActivity {

    @Bind(R.id.lyt_bg)
    View mlytBg;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    ViewPagerLearnAdapter mAdapter;
    /**
     * cards is the list object handed to the adapter and is cleared and refilled in place on every
     * load; datas holds the same cards in the same order and backs all index lookups by pager
     * position here.
     */
    List<CardBean> cards;
    ArrayList<CardBean> datas;
    /**
     * Per-page flags keyed by pager position and shared with the adapter; callbackFun1 writes the
     * value reported for the current page.
     */
    SparseBooleanArray sp;

    LearnModel model;
    /**
     * Record of reviewed cards: loaded in initView, appended to in callbackFun1 and saved on every
     * pause.
     */
    CardList cardList;
    /**
     * Page to jump to after the next successful load; -1 means none, and the load listener resets
     * it to -1 once it has been applied.
     */
    int cardindex = -1;
    //分享数据
    ShareDialog shareDialog;
    /**
     * Filled from the check-in response when it allows sharing.
     */
    String totalAlreadyCardCount, todayAlreadyCardCount,lenDays;
    String recommend_content, recommend_title, recommend_pic_path;
    /**
     * Local running count of completed cards, read from the preference key that matches the model
     * kind; doReply increments it and the two share listeners overwrite it with the server counts.
     */
    int tcount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_primary;
    }

    @Override
    public void initParams() {
        // The intent carries either a ready model or a unit bean plus a bag bean from which one is
        // built.
        if (getIntent().hasExtra("model")) {
            model = (LearnModel) getIntent().getSerializableExtra("model");
        } else {
            UnitBean bean = (UnitBean) getIntent().getSerializableExtra("udata");
            BagBean bagbean = (BagBean) getIntent().getSerializableExtra("bdata");
            model = new LearnModel(bean, bagbean);
        }
        // Without an index extra this stays -1, so the first load keeps the pager's current page.
        cardindex = getIntent().getIntExtra("index", -1);
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this,"100005");
        if (model.hasUnit()) {
            // Unit and bag counts live under separate preference keys, and doReply and the share
            // listeners write to those same keys.
            tcount = StringUtils.parseInt(SPUtil.getString("totalcard"));
        } else {
            tcount = StringUtils.parseInt(SPUtil.getString("jbtotalcard"));
        }
        // Falls back to an empty list when nothing was saved, so later add and save calls have an
        // object to work on.
        cardList = CardList.load();
        if (cardList == null)
            cardList = new CardList();
        setStatusColor();
        initToolbar(R.string.learn_content_title);
        // initView also runs again for a new model from onNewIntent, so the lists, flags and
        // adapter are all recreated and nothing from the previous model's pages carries over.
        cards = new ArrayList<>();
        sp = new SparseBooleanArray();
        mAdapter = new ViewPagerLearnAdapter(this, getFragmentManager(), cards, model, sp);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the title shows position + 1 out of the adapter
                // count, e.g. page 2 of 5 cards shows 3 and 5.
                initToolbar(String.format(getResources().getString(R.string.learn_card_title), "" + (position + 1), "" + mAdapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        datas = new ArrayList<>();
        // Builds the dialog once here so callbackFun2 can show it later.
        makeCaseTip();
    }

    @Override
    public void initData() {
        // The progress dialog is dismissed by respLearnQuesListener or errorListener; both
        // endpoints report into the same listeners.
        UtilMethod.showProgressDialog(this);
        if (model.hasUnit())
            RequestManager.getInstance().call(new CardApi(new CardApi.CardParams(model.getId()), respLearnQuesListener, errorListener));
        else
            RequestManager.getInstance().call(new BagCardApi(new BagCardApi.BagCardParams(model.getId()), respLearnQuesListener, errorListener));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_learn, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Unit models use the check-in request and bag models the count request; each response
        // dismisses the progress dialog and opens the share dialog with its own URL.
        if (id == R.id.action_share) {
            MobclickAgent.onEvent(this,"100007");
            UtilMethod.showProgressDialog(this);
            if (model.hasUnit()) {
                RequestManager.getInstance().call(new CheckInApi(new CheckInApi.ShareParams(), respCheckInListener, errorListener));
            }else {
                RequestManager.getInstance().call(new getAlreadPackageCardsCountApi(new getAlreadPackageCardsCountApi.getAlreadPackageCardsCountParams(model.getId()), respPackageCardsCountListener, errorListener));
            }
            return true;
        } else if (id == R.id.action_group) {
            MobclickAgent.onEvent(this,"100008");
            Bundle bundle = new Bundle();
            // Passes the whole list from the last successful load to the group screen.
            bundle.putSerializable("data", datas);
            bundle.putSerializable("model", model);
            ActivityUtils.startActivity(this, CardGroupActivity.class, bundle);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // isnew means a different model, so the intent is replaced and the full setup is repeated;
        // otherwise the same model is reloaded and cardindex picks the page to land on after the
        // load.
        boolean isnew = intent.getBooleanExtra("isnew", false);
        if (isnew) {
            this.setIntent(intent);
            initParams();
            initView();
            initData();
        } else {
            //重新加载
            CardBean temp = (CardBean) intent.getSerializableExtra("card");
            boolean next = intent.getBooleanExtra("next", false);
            if (next) {
                // e.g. on page 3 with 5 cards this targets page 4; on the last page the index
                // equals the size, so it is dropped and the load keeps the current page.
                int index = mViewPager.getCurrentItem() + 1;
                if (index < datas.size())
                    cardindex = index;
            } else if (temp != null) {
                // Otherwise the page holding a card equal to the passed one is chosen; with no
                // match, cardindex is left unchanged.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).equals(temp)) {
                        cardindex = i;
                        break;
                    }
                }
            }
            GlideCatchUtil.getInstance().clearCacheMemory();
            initData();
        }

    }

    @Override
    public void onBackPressed() {
        // Bag models simply go back. For a unit model, if the unit screen is not already running,
        // it is started for the parent chapter when one is known, and this screen finishes either
        // way.
        if (!model.hasUnit()) {
            super.onBackPressed();
        } else {
            if (SystemUtil.isExsitMianActivity(this, UnitPrimaryActivity.class)) {
                super.onBackPressed();//如果有返回
            } else {
                ChapterBean partent = model.getPartent();
                if (partent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", partent);
                    ActivityUtils.startActivity(this, UnitPrimaryActivity.class, bundle);//自己新建
                }
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the entries that callbackFun1 added while the screen was visible.
        if (cardList != null)
            cardList.save();
    }

    //回调接口
    @Override
    public void callbackFun1(Bundle arg) {
        // Stores the reported value for the current page and appends a card entry for that page,
        // keyed by the user's subject for unit models and by the model id for bag models.
        boolean value = arg.getBoolean("value");
        sp.put(mViewPager.getCurrentItem(), value);
        if(!value) {
            mlytBg.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
        if (model.hasUnit())
            cardList.add(new CardList.Card(UniApplication.getInstance().getUserInfo().getSubject(), mViewPager.getCurrentItem(), model));
        else
            cardList.add(new CardList.Card(model.getId(), mViewPager.getCurrentItem(), model));
    }

    @Override
    public void callbackFun2(Bundle arg) {
        CardBean bean = (CardBean) arg.getSerializable("data");
        // Acts only when the current page is within the loaded list; an empty list shows a toast
        // instead.
        if (datas.size() > mViewPager.getCurrentItem()) {
            if (bean.hasQuestion()) {
                if (model.hasUnit()) {
                }
                MobclickAgent.onEvent(this,"100010");
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", datas.get(mViewPager.getCurrentItem()));
                bundle.putSerializable("model", model);
                // isEnd is true only on the last page, e.g. page 4 of 5 cards.
                bundle.putBoolean("isEnd", mViewPager.getCurrentItem() == datas.size() - 1);
                ActivityUtils.startActivity(this, ExerciseActivity.class, bundle);
            } else {
                // The flag is set before the tip is shown, so the tip appears at most once; its
                // button also calls doReply, so the card is still completed after the tip.
                if (!SPUtil.getBoolean("isTipCaseFst", false)) {
                    SPUtil.putBoolean("isTipCaseFst", true);
                    casetip.show();
                } else {
                    doReply();
                }
            }
        } else {
            ActivityUtils.toast("当前无练习");
        }
    }

    /**
     * Increments the local count before storing it (7 becomes 8), sends the current card's id to
     * the reply endpoint for the model kind with an empty list, then reloads the list without
     * waiting for the reply.
     */
    void doReply() {
        if (model.hasUnit()) {
            SPUtil.putString("totalcard", "" + ++tcount);
            RequestManager.getInstance().call(new ReplyApi(new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), datas.get(mViewPager.getCurrentItem()).getId(), new ArrayList()), respRepListener, errorListener));
        } else {
            SPUtil.putString("jbtotalcard", "" + ++tcount);
            RequestManager.getInstance().call(new BagReplyApi(new BagReplyApi.BagReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), datas.get(mViewPager.getCurrentItem()).getId(), new ArrayList()), respRepListener, errorListener));
        }
        initData();
    }

    /**
     * Replaces both lists with the response in server order and copies the model's module picture
     * onto each card; a null response leaves both lists empty.
     */
    Response.Listener<CardBean[]> respLearnQuesListener = new Response.Listener<CardBean[]>() {
        @Override
        public void onResponse(CardBean[] response) {
            UtilMethod.dismissProgressDialog(LearnActivity.this);
            if (HandleCode.requestSuccess()) {
                cards.clear();
                datas.clear();
                if (response != null) {
                    for (int i = 0; i < response.length; i++) {
                        response[i].setModule_pic(model.getModule_pic());//复制关键信息
                        cards.add(response[i]);
                        datas.add(response[i]);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // If the card on the current page is already complete, its fragment is refreshed
                // in place before the target page is chosen.
                if (datas.size() > 0) {
                    int index = mViewPager.getCurrentItem();
                    if (index < datas.size() && datas.get(index).isComplate()) {
                        CardFragment fragment = mAdapter.getCurrItem(index);
                        if (fragment != null)
                            fragment.refrashData(datas.get(index));
                    }
                    // A pending index wins only if it is in range, e.g. cardindex 4 with 6 cards
                    // lands on page 4 and shows 5 of 6, while cardindex 6 with 6 cards is ignored
                    // and stays pending.
                    if (cardindex != -1 && cardindex < datas.size()) {
                        index = cardindex;
                        cardindex = -1;
                    }
                    initToolbar(String.format(getResources().getString(R.string.learn_card_title), "" + (index + 1), "" + mAdapter.getCount()));
                    mViewPager.setCurrentItem(index);
                }
                // Runs the guide check as a posted task rather than inline; this happens even when
                // the list came back empty.
                mlytBg.post(new Runnable() {
                    @Override
                    public void run() {
                        showKnownTipView();
                    }
                });
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Only dismisses the progress dialog and logs; the lists and the pager keep their
            // previous state.
            UtilMethod.dismissProgressDialog(LearnActivity.this);
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            // Marks the card on the current page complete and refreshes its fragment; no progress
            // dialog is dismissed here.
            if (HandleCode.requestSuccess()) {
                int index = mViewPager.getCurrentItem();
                CardFragment fragment = mAdapter.getCurrItem(index);
                datas.get(index).setIs_complete("1");
                if (fragment != null)
                    fragment.refrashData(datas.get(index));
            }
        }
    };

    //签到接口
    Response.Listener<JSONObject> respCheckInListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(LearnActivity.this);
            // Counts and recommendation fields are replaced only when isShare is yes, but the
            // share dialog opens on any successful response that is not null.
            if (HandleCode.requestSuccess() && response != null) {
                if ("yes".equals(response.optString("isShare"))) {
                    todayAlreadyCardCount = response.optString("todayAlreadyCardCount");
                    totalAlreadyCardCount = response.optString("totalAlreadyCardCount");
                    recommend_content = response.optString("content");
                    recommend_title = response.optString("title");
                    recommend_pic_path = response.optString("pic_path");
                    lenDays = response.optString("lenDays");
                    // The server total replaces the local count and is stored under the unit key.
                    tcount = StringUtils.parseInt(totalAlreadyCardCount);
                    SPUtil.putString("totalcard", totalAlreadyCardCount);
                }
                showShare(Constants.SHARE_CARD_URL);
            }
        }
    };

    Response.Listener<JSONObject> respPackageCardsCountListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(LearnActivity.this);
            if (HandleCode.requestSuccess()) {
                // The bag count replaces the local count only for a non-null response, yet the
                // dialog opens on any successful response.
                if (response != null) {
                    String packageCardsCount = response.optString("alreadyPackageCardsCount");
                    tcount = StringUtils.parseInt(packageCardsCount);
                    SPUtil.putString("jbtotalcard", packageCardsCount);
                }
                showShare(Constants.SHARE_JB_CARD_URL);
            }
        }
    };

    /**
     * Creates a single dialog on first use, shows it, then configures the fragment tagged share
     * with text built from tcount and the subject name and a link formatted with the current
     * card's id. Any exception while doing so, such as no fragment under that tag or an empty card
     * list, dismisses the dialog.
     */
    void showShare(String url){
        try {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(this);
            }

            shareDialog.show();
            ShareFragment fragment = (ShareFragment) getSupportFragmentManager().findFragmentByTag("share");
            fragment.setShare(
                    String.format(getResources().getString(R.string.learn_result_share), "" + tcount, UniApplication.getInstance().getUserInfo().getSubjectName()),
                    "卡片式智能学习工具，节省50%死记硬背的时间",
                    String.format(url, datas.get(mViewPager.getCurrentItem()).getId())
            );
            fragment.setMenuListener(new ShareFragment.MenuClickListener() {
                @Override
                public void onChoice(SHARE_MEDIA data) {

                    // The thumbnail is set on every choice; circle sharing uses one count-based
                    // title as both title and description, and every other platform gets a fixed
                    // title and a subject-based description.
                    fragment.getUMWeb().setThumb(new UMImage(LearnActivity.this, BitmapFactory.decodeResource(getResources(), R.mipmap.share_card_icon)));
                    switch (data) {
                        case WEIXIN_CIRCLE:
                            String title = String.format(getResources().getString(R.string.learn_result_share_title_circle), "" + tcount);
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

        }catch (Exception e){
            e.printStackTrace();
            if (shareDialog != null)
                shareDialog.dismiss();
        }
    }

    IOSDialog casetip;

    void makeCaseTip() {
        casetip = new IOSDialog(this);
        casetip.isTitleShow(false)
                .content("该章节下所有知识卡没有练习题，点击已掌握来完成知识卡。")
                .btnText("我知道了")
                .btnNum(1)
                .setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        casetip.cancel();
                        doReply();
                    }
                });
    }

    HighLight mHightLight;

    /**
     * Shows a three-step guide on the current card only the first time, setting the flag before
     * anything else. While the guide shows, the pager's side padding becomes equal side margins;
     * the layout is restored when the guide is removed or when building it throws.
     */
    public void showKnownTipView() {
        if (!SPUtil.getBoolean("HLPositiveFst", false)) {
            SPUtil.putBoolean("HLPositiveFst", true);
            ((LinearLayout.LayoutParams) mViewPager.getLayoutParams()).setMargins(SystemUtil.dip2px(this, 24), 0, SystemUtil.dip2px(this, 24), 0);
            mViewPager.setPadding(0, 0, 0, 0);
            int index = mViewPager.getCurrentItem();
            CardFragment fragment = mAdapter.getCurrItem(index);
            if (fragment != null) {

                BaseLightShape lightShape = new BaseLightShape() {
                    //不做任何处理，防止遮罩层自己绘制矩形
                    @Override
                    protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {}
                    @Override
                    protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {}
                };
                OnBottomPosCallback poscallback = new OnBottomPosCallback() {
                    @Override
                    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        // Every step places its tip layout below the anchor with a right margin of
                        // 1.0.
                        marginInfo.rightMargin = 1.0f;
                    }
                };

                try {
                    // Because autoRemove is off, clicks advance through the steps via next(). The
                    // first two steps use the empty shape and only the last one uses a rectangle
                    // shape.
                    mHightLight = new HighLight(this)
                            .autoRemove(false)
                            .intercept(true)
                            .enableNext()
                            .setClickCallback(new HighLightInterface.OnClickCallback() {
                                @Override
                                public void onClick() {
                                    mHightLight.next();
                                }
                            })
                            .addHighLight(fragment.findViewById(R.id.iv_ratbar), R.layout.activity_guide_card_1, poscallback, lightShape)
                            .addHighLight(fragment.findViewById(R.id.iv_ratbar), R.layout.activity_guide_card_2, poscallback, lightShape)
                            .addHighLight(fragment.findViewById(R.id.iv_ratbar), R.layout.activity_guide_card_3, poscallback, new RectLightShape(0, 0));
                    mHightLight.show();
                }catch (Exception e){
                    //恢复布局
                    ((LinearLayout.LayoutParams) mViewPager.getLayoutParams()).setMargins(0, 0, 0, 0);
                    mViewPager.setPadding(SystemUtil.dip2px(this, 24), 0, SystemUtil.dip2px(this, 24), 0);
                    return;
                }
                mHightLight.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        ((LinearLayout.LayoutParams) mViewPager.getLayoutParams()).setMargins(0, 0, 0, 0);
                        mViewPager.setPadding(SystemUtil.dip2px(LearnActivity.this, 24), 0, SystemUtil.dip2px(LearnActivity.this, 24), 0);
                    }
                });
            }
        }
    }

    /**
     * Shows a single guide step on the button, only while on the first page and only once. The
     * step removes itself on click, and the same margin and padding swap is undone when it is
     * removed or when building it fails.
     */
    public void showTipView() {
        int index = mViewPager.getCurrentItem();
        // The flag is set even when no fragment exists for the page, so in that case the tip is
        // not retried.
        if (index == 0 && !SPUtil.getBoolean("HLNegativeFst", false)) {
            SPUtil.putBoolean("HLNegativeFst", true);
            CardFragment fragment = mAdapter.getCurrItem(index);
            if (fragment != null) {
                ((LinearLayout.LayoutParams) mViewPager.getLayoutParams()).setMargins(SystemUtil.dip2px(this, 24), 0, SystemUtil.dip2px(this, 24), 0);
                mViewPager.setPadding(0, 0, 0, 0);
                OnTopPosCallback poscallback = new OnTopPosCallback() {
                    @Override
                    public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.rightMargin = 1.0f;
                    }
                };
                try {
                    mHightLight = new HighLight(this)
                            .autoRemove(true)
                            .intercept(true)
                            .addHighLight(fragment.findViewById(R.id.tv_btn), R.layout.activity_guide_card_4, poscallback, new RectLightShape(0, 0));
                    mHightLight.show();
                }catch (Exception e){
                    //恢复布局
                    ((LinearLayout.LayoutParams) mViewPager.getLayoutParams()).setMargins(0, 0, 0, 0);
                    mViewPager.setPadding(SystemUtil.dip2px(this, 24), 0, SystemUtil.dip2px(this, 24), 0);
                    return;
                }
                mHightLight.setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        ((LinearLayout.LayoutParams) mViewPager.getLayoutParams()).setMargins(0, 0, 0, 0);
                        mViewPager.setPadding(SystemUtil.dip2px(LearnActivity.this, 24), 0, SystemUtil.dip2px(LearnActivity.this, 24), 0);
                    }
                });

            }
        }
    }

}
