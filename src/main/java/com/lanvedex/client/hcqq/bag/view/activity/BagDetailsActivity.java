/*
 * Shows one bag's details and lets the user start learning, open a sign-up web page or pay for it.
 * initParams takes a BagBean from the "data" extra, or builds one holding only the "id" extra.
 * initData asks BagDetailsApi for that id, and respNewsListener swaps in the answer and redraws
 * through initView. Show type and type strings decide which rows and buttons appear. A payment
 * broadcast runs callbackFun1, which sets RESULT_OK for the caller and calls PayOrderApi. Its
 * success reloads the details, so bagBean is the state every handler reads and replaces.
 */
package com.lanvedex.client.hcqq.bag.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.Manifest;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.model.BagBean;
import com.lanvedex.client.hcqq.bag.request.api.BagDetailsApi;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.CardList;
import com.lanvedex.client.hcqq.base.request.api.PayOrderApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.fragment.PayFragment;
import com.lanvedex.client.hcqq.base.view.widget.PayWayDialog;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;
import com.lanvedex.client.hcqq.sign.view.SignWebActivity;
import com.umeng.analytics.MobclickAgent;

public class BagDetailsActivity extends BaseActivity implements TextView.OnClickListener {

    @Bind(R.id.iv_bag)
    ImageView mIvBag;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_subtitle)
    TextView mTvSubTitle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_jc)
    TextView mTvLabelJc;
    @Bind(R.id.tv_ktnf)
    TextView mTvLabelKtnf;
    @Bind(R.id.tv_zdks)
    TextView mTvLabelZdks;
    @Bind(R.id.tv_hqsj)
    TextView mTvLabelHqsj;
    @Bind(R.id.tv_hqfs)
    TextView mTvLabelHqfs;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.btn_submit)
    TextView mBtnSubmit;
    @Bind(R.id.btn_pay)
    TextView mBtnPay;


    BagBean bagBean;
    CardList cardList;

    /**
     * Replaces bagBean only when HandleCode reports success, then reruns initView so image, text
     * and buttons follow the server's data; a failed code keeps the previous bean and screen.
     */
    Response.Listener<BagBean> respNewsListener = new Response.Listener<BagBean>() {
        @Override
        public void onResponse(BagBean response) {
            if (HandleCode.requestSuccess()) {
                bagBean = response;
                initView();
            }
        }
    };

    /**
     * Closes the payment chain: broadcast, PayOrderApi, then initData, BagDetailsApi and initView,
     * so the buttons redraw for the bag's new state.
     */
    Response.Listener<NullResult> respPayListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess()) {
                initData();
            }
        }
    };


    /**
     * Shared by both requests; it only logs and dismisses the progress dialog, leaving bagBean and
     * the views untouched.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(BagDetailsActivity.this);
        }
    };

    @OnClick({R.id.btn_submit, R.id.btn_pay})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Show type "1" opens LearnActivity and "2" opens SignWebActivity; any other value
                // does nothing here, matching initView, which hides this button for those types.
                switch (bagBean.getShowType()) {
                    //学习
                    case "1":
                        // CardList.load can give null, so an empty CardList stands in and getIndex
                        // can still be asked for this bag id's position.
                        cardList = CardList.load();
                        if (cardList == null) {
                            cardList = new CardList();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bdata", bagBean);
                        bundle.putSerializable("index", cardList.getIndex(bagBean.getId()));
                        ActivityUtils.startActivity(BagDetailsActivity.this, LearnActivity.class, bundle);
                        break;
                    //允许活动
                    case "2":
                        Bundle b = new Bundle();
                        b.putString("url", bagBean.getUrl());
                        b.putString("activity_id", bagBean.getActivityId());
                        ActivityUtils.startActivity(BagDetailsActivity.this, SignWebActivity.class, b);
                        break;
                }
                break;
            case R.id.btn_pay:
                // Built on first tap and kept in payDialog, so later taps reuse the same dialog.
                if (payDialog == null) {
                    payDialog = new PayWayDialog(BagDetailsActivity.this);
                }
                MobclickAgent.onEvent(this, "100055");
                // Hands the fragment tagged "pay" this bag's id before the dialog opens, so the
                // payment started from the dialog refers to this bag.
                PayFragment p = (PayFragment) getSupportFragmentManager().findFragmentByTag("pay");
                p.setBagid(bagBean.getId());
                payDialog.show();

                break;
        }
    }

    /**
     * The argument is not read; payReceiver passes null. RESULT_OK makes BagListActivity, which
     * starts this screen for a result, reload its list.
     */
    @Override
    public void callbackFun1(Bundle arg) {
        setResult(RESULT_OK);
        RequestManager.getInstance().call(new PayOrderApi(new PayOrderApi.PayOrderParams(bagBean.getId()),
                respPayListener, errorListener));
    }

    PayWayDialog payDialog;

    /**
     * Any broadcast matching the filter triggers the order call; the intent's extras are ignored.
     */
    BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            callbackFun1(null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //register payReceiver; only senders holding PAY_FLAG (this app) reach it
        IntentFilter filterDetector = new IntentFilter("com.ectc.client.hcqq.payflag");
        registerReceiver(payReceiver, filterDetector, Manifest.permission.PAY_FLAG, null);
    }

    /**
     * Pairs with the registration in onCreate; without it the receiver would outlive the activity
     * and Android reports it as leaked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //unregister payReceiver
        unregisterReceiver(payReceiver);

    }

    @Override
    public void initData() {
        RequestManager.getInstance().call(new BagDetailsApi(new BagDetailsApi.BagDetailsParams
                (bagBean.getId()), respNewsListener, errorListener));
    }

    @Override
    public void initParams() {
        // BagListActivity passes the whole bean under "data", so the screen can draw before the
        // details request returns.
        bagBean = (BagBean) getIntent().getSerializableExtra("data");

        if (bagBean == null) {
            bagBean = new BagBean();
            if (getIntent().hasExtra("id")) {
                bagBean.setId(getIntent().getStringExtra("id"));
            }
        }
    }

    @Override
    public void initView() {
        initToolbar();
        setStatusColor();
        // makePicUrl turns bgPic into the image URL; bag_bg shows until Glide has loaded it,
        // cropped to fill mIvBag.
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(bagBean.getBgPic()))
                .centerCrop()
                .placeholder(R.mipmap.bag_bg)
                .into(mIvBag);


        mTvName.setText(bagBean.getName());
        mTvTitle.setText(bagBean.getTitle());
        mTvSubTitle.setText(bagBean.getSubTitle());
        mTvLabelJc.setText(bagBean.getJc());
        mTvLabelKtnf.setText(bagBean.getKtnf());
        mTvLabelHqfs.setText(bagBean.getCardPackageDetail());
        mTvLabelHqsj.setText(bagBean.getHqsj());
        mTvLabelZdks.setText(bagBean.getZdks());

        // Started with the bag id only: the buttons wait for BagDetailsApi's answer.
        if (bagBean.getShowType() == null) {
            return;
        }
        // Every case sets all rows and buttons explicitly because initView runs again on the same
        // views after each reload. Example: show type "2" with type "2" hides the jc and ktnf
        // rows, shows hqfs, labels submit as free, and shows the amount, say "¥30", struck
        // through, gray and disabled beside it.
        switch (bagBean.getShowType()) {
            case "1":
                findViewById(R.id.lyt_jc).setVisibility(TextView.VISIBLE);
                findViewById(R.id.lyt_ktnf).setVisibility(TextView.VISIBLE);
                findViewById(R.id.lyt_hqfs).setVisibility(TextView.GONE);
                mBtnSubmit.setText("开始学习");
                mBtnSubmit.setVisibility(TextView.VISIBLE);
                mBtnPay.setVisibility(TextView.GONE);
                mTvTip.setVisibility(TextView.GONE);

                break;
            case "2":
                findViewById(R.id.lyt_jc).setVisibility(TextView.GONE);
                findViewById(R.id.lyt_ktnf).setVisibility(TextView.GONE);
                findViewById(R.id.lyt_hqfs).setVisibility(TextView.VISIBLE);
                mBtnSubmit.setText("免费获取");
                mBtnSubmit.setVisibility(TextView.VISIBLE);
                if ("2".equals(bagBean.getType())) {
                    mBtnPay.setVisibility(TextView.VISIBLE);
                    // setFlags replaces all paint flags, which is why the paid branch below resets
                    // them to anti-alias only; otherwise a strike-through from an earlier draw
                    // would stay.
                    mBtnPay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    mBtnPay.setText("\u00A5" + bagBean.getAmount());
                    mBtnPay.setTextColor(getResources().getColor(R.color.universal_text_gray));
                    mBtnPay.setEnabled(false);
                } else {
                    mBtnPay.setVisibility(TextView.GONE);
                }
                mTvTip.setVisibility(TextView.GONE);

                break;
            // "3" and any unknown show type share this branch: type "2" gives an enabled white buy
            // button with the amount, any other type hides the button and shows the tip text.
            case "3":
            default:
                findViewById(R.id.lyt_jc).setVisibility(TextView.GONE);
                findViewById(R.id.lyt_ktnf).setVisibility(TextView.GONE);
                findViewById(R.id.lyt_hqfs).setVisibility(TextView.VISIBLE);
                mBtnSubmit.setVisibility(TextView.GONE);

                if ("2".equals(bagBean.getType())) { //付费
                    mBtnPay.setVisibility(TextView.VISIBLE);
                    mBtnPay.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    mBtnPay.setText("立即购买 \u00A5" + bagBean.getAmount());
                    mBtnPay.setTextColor(getResources().getColor(R.color.universal_text_white));
                    mBtnPay.setEnabled(true);
                    mTvTip.setVisibility(TextView.GONE);

                } else {
                    mBtnPay.setVisibility(TextView.GONE);
                    mTvTip.setVisibility(TextView.VISIBLE);
                    mTvTip.setText("敬请期待");
                }
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bag_details;
    }
}
