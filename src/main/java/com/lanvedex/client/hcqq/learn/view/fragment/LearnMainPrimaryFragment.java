/*
 * Drives a learning home screen: study-day and card-count labels, a banner, an unread-message
 * icon, a version-update prompt, a timed activity pop-up and a first-run guide overlay. initView
 * builds the dialogs and the banner list, initData sends the version, login/PV, UUID and activity
 * requests, and onResume refreshes the home-page stats, the unread flag and the saved cards. A
 * subject-change broadcast resends the activity requests. Volley listener fields store results in
 * shared fields (lst, examPic, unRead, downloadurl, model) and redraw through showBanners and
 * showMsg. Every tap passes through onClick, which demands login first.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.view.activity.BagDetailsActivity;
import com.lanvedex.client.hcqq.bag.view.activity.BagListActivity;
import com.lanvedex.client.hcqq.base.BaseLazyFragment;
import com.lanvedex.client.hcqq.base.model.ActiveList;
import com.lanvedex.client.hcqq.base.model.CardList;
import com.lanvedex.client.hcqq.base.request.api.HomePageApi;
import com.lanvedex.client.hcqq.base.request.api.MessageUnreadApi;
import com.lanvedex.client.hcqq.base.request.api.SavePVApi;
import com.lanvedex.client.hcqq.base.request.api.SaveUserLoginDetailApi;
import com.lanvedex.client.hcqq.base.request.api.UUIDApi;
import com.lanvedex.client.hcqq.base.request.api.VersionApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.activity.AddressListActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebVideo2Activity;
import com.lanvedex.client.hcqq.base.view.activity.ErrorQuestionActivity;
import com.lanvedex.client.hcqq.base.view.activity.MessageActivity;
import com.lanvedex.client.hcqq.base.view.widget.AppActiveDialog;
import com.lanvedex.client.hcqq.base.view.widget.HtmlTagHandler;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.learn.request.api.ActiveApi;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;
import com.lanvedex.client.hcqq.learn.view.activity.LearnHistoryActivity;
import com.lanvedex.client.hcqq.learn.view.activity.SubjectPrimaryActivity;
import com.lanvedex.client.hcqq.lords.view.activity.LordsMainActivity;
import com.lanvedex.client.hcqq.sign.model.ActiveBean;
import com.lanvedex.client.hcqq.sign.model.SignModel;
import com.lanvedex.client.hcqq.sign.request.api.ActiveListApi;
import com.lanvedex.client.hcqq.sign.request.api.SaveInviteStatuApi;
import com.lanvedex.client.hcqq.sign.request.api.SignApi;
import com.lanvedex.client.hcqq.sign.view.SignNorActivity;
import com.lanvedex.client.hcqq.sign.view.SignWebActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;

public class LearnMainPrimaryFragment extends BaseLazyFragment implements View.OnClickListener {
    @Bind(R.id.toolbar_msg)
    ImageView mIvMsg;

    @Bind(R.id.iv_banner)
    ImageView mImBanner;

    @Bind(R.id.iv_front)
    ImageView mImFront;

    @Bind(R.id.tv_jcxx)
    TextView mTvJcxxLabel;

    @Bind(R.id.tv_yxkp)
    TextView mTvYxkpLabel;

    ActionBar actionBar;

    LoginDialog loginDialog;
    AppActiveDialog dialog;

    /**
     * Holds the overlay being shown so its own click callback can call next on it.
     */
    HighLight mHightLight;
    /**
     * Reloaded on every resume and looked up by the user's current subject when the start button
     * is tapped.
     */
    CardList cardList;
    /**
     * Written by the version response and read only by the confirm button of versionDialog.
     */
    String downloadurl;

    String lenDays;

    String alreadyCardCount;
    String examPic;

    IOSDialog versionDialog;

    /**
     * Home-page response: stores the card count, study days and exam picture, formats the first
     * two into the labels and redraws the banner, because examPic is the banner's fallback image.
     */
    Response.Listener<JSONObject> respCheckInListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if(HandleCode.requestSuccess()) {
                if(null != response) {
                    alreadyCardCount = response.optString("alreadyCardCount");
                    lenDays = response.optString("studyDays");
                    examPic = response.optString("examPic");

                    // The response can arrive after the fragment has left its activity; formatting
                    // needs the activity's resources, so the update is skipped then.
                    if(null != getActivity()) {

                        // The string resource is a format with one placeholder filled with the day
                        // count, then parsed as HTML with HtmlTagHandler handling its tags.
                        mTvJcxxLabel.setText(Html.fromHtml(String.format(getActivity().getResources().getString(R.string.learn_main_primary_jcxx_label), lenDays), null, new HtmlTagHandler(getActivity())));
                        mTvYxkpLabel.setText(Html.fromHtml(String.format(getActivity().getResources().getString(R.string.learn_main_primary_yxkp_label), alreadyCardCount), null, new HtmlTagHandler(getActivity())));
                        showBanners();
                    }
                }
            }
        }
    };

    /**
     * Set by the unread response, cleared when the message icon is tapped, and read by showMsg to
     * pick the icon.
     */
    boolean unRead;
    Response.Listener<JSONObject> respUnreadListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if(HandleCode.requestSuccess()) {
                if(null != response) {

                    unRead = response.optBoolean("unreadMessage");
                    showMsg();
                }
            }
        }
    };

    /**
     * On success the application's PV counter is reset, so views already reported by savePV are
     * not counted again.
     */
    Response.Listener<NullResult> respPVCountListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if(HandleCode.requestSuccess()) {

                UniApplication.getInstance().cleanPvCount();
            }
        }
    };

    Response.Listener<JSONObject> respVersionListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if(HandleCode.requestSuccess()) {

                // A value of 1 marks a newer version. The time of the last prompt is kept in
                // "version_pop" (0 when never stored), and the dialog is shown and the time
                // rewritten only when DateUtil.getOffectDay between now and that time exceeds 3.
                if(1 == response.optInt("is_version_new")) {
                    long temp = Calendar.getInstance().getTimeInMillis();
                    long popStr = SPUtil.getLong("version_pop", 0);
                    if(DateUtil.getOffectDay(temp, popStr) > 3) {
                        SPUtil.putLong("version_pop", temp);
                        downloadurl = response.optString("version_url");

                        versionDialog.show();
                    }
                }
            } else {

                // Failure only dismisses the progress dialog; the version check shows none itself.
                UtilMethod.dismissProgressDialog(getActivity());
            }
        }
    };

    /**
     * Holds at most one bean: the listener below clears it and adds only the first element, and
     * only when its activity flag is set. It is created in initView, so it must exist before any
     * active-list response arrives.
     */
    List<ActiveBean> lst;
    Response.Listener<ActiveBean[]> respActiveListener = new Response.Listener<ActiveBean[]>() {
        @Override
        public void onResponse(ActiveBean[] response) {
            if(HandleCode.requestSuccess()) {
                // Cleared before refilling so a finished activity stops showing; with a null or
                // empty array, or a false flag, it stays empty and showBanners falls back to
                // examPic.
                lst.clear();
                if(null != response && response.length > 0) {
                    ActiveBean bean = response[0];

                    if(bean.isActivityFlag()) {
                        lst.add(bean);
                    }
                }

                showBanners();
            }
        }
    };

    /**
     * Pop-up activity response: walks the array and shows the first item whose time window
     * contains now, as a dialog, at most once per day for each subject.
     */
    Response.Listener<JSONArray> respActive2Listener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            if(HandleCode.requestSuccess()) {
                String sub = UniApplication.getInstance().getUserInfo().getSubject();
                Date cacheTime;

                if(null != response) {
                    for(int i = 0; i < response.length(); ++i) {
                        JSONObject json = response.optJSONObject(i);

                        // The last-shown times are stored per subject in ActiveList, loaded again
                        // on each pass, and a new empty one is used when nothing is stored.
                        ActiveList active = ActiveList.load();
                        if(null == active) {
                            active = new ActiveList();
                        }

                        String cache = active.getActive(sub);
                        cacheTime = null;
                        if(StringUtils.isNotEmpty(cache)) {
                            cacheTime = DateUtil.getDateByFormat(cache, DateUtil.dateFormatYMDHMS);
                        }

                        String stemp = json.optString("start_time");
                        String etemp = json.optString("end_time");

                        // Drops any fractional seconds so the text parses with dateFormatYMDHMS;
                        // for example a value ending ":05.0" becomes one ending ":05".
                        if(stemp.contains(".")) {
                            stemp = stemp.substring(0, stemp.indexOf("."));
                        }
                        if(etemp.contains(".")) {
                            etemp = etemp.substring(0, etemp.indexOf("."));
                        }

                        Date startTime = DateUtil.getDateByFormat(stemp, DateUtil.dateFormatYMDHMS);
                        Date endTime = DateUtil.getDateByFormat(etemp, DateUtil.dateFormatYMDHMS);
                        Date currTime = new Date();

                        // show at most once a day, and only while the activity is running
                        if(null == cacheTime
                            || cacheTime.getTime() < DateUtil.getFirstTimeOfDay()) {
                            if(startTime.getTime() < currTime.getTime()
                                && currTime.getTime() < endTime.getTime()) {

                                // Copied into a final local so the image click handler can read it
                                // after the loop.
                                final String url = json.optString("link_url");
                                dialog.show();
                                dialog.getImageView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(getActivity(), "100062");

                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        // Links containing "is_player" open the video web screen,
                                        // any other link the plain web screen; the dialog is
                                        // closed either way.
                                        if(url.contains("is_player")) {
                                            ActivityUtils.startActivity(getActivity(), DissWebVideo2Activity.class, bundle);
                                        } else {

                                            ActivityUtils.startActivity(getActivity(), DissWebActivity.class, bundle);
                                        }
                                        dialog.cancel();
                                    }
                                });

                                Glide.with(UniApplication.getInstance())
                                        .load(StringUtils.makePicUrl(json.optString("pic_path")))
                                        .placeholder(R.mipmap.universal_active)
                                        .into(dialog.getImageView());

                                // Recording the shown time for this subject before saving and
                                // breaking means the later items in this array, and later
                                // responses today, show no dialog.
                                active.put(sub, DateUtil.getCurrentDate(DateUtil.dateFormatYMDHMS));
                                active.save();
                                break;
                            }
                        }
                    }
                }

            }
        }
    };

    /**
     * The stored "servicetime" is read before it is replaced by the server's "nowDate", so savePV
     * reports the previous date; an empty "nowDate" leaves the stored value unchanged.
     */
    Response.Listener<JSONObject> respSaveLoginListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if(HandleCode.requestSuccess()) {
                if(null != response) {
                    String nowDate = response.optString("nowDate");
                    String temp = SPUtil.getString("servicetime");

                    if(StringUtils.isNotEmpty(nowDate)) {
                        SPUtil.putString("servicetime", nowDate);
                    }

                    savePV(temp);
                }
            }
        }
    };

    /**
     * Reports the user id, the application's PV count as text, the given date and the app version
     * name; respPVCountListener resets the count on success.
     */
    void savePV(String date) {
        RequestManager.getInstance().call(new SavePVApi(new SavePVApi.SavePVParams(UniApplication.getInstance().getUserInfo().getUserId(), ""+UniApplication.getInstance().getPvCount(), date, SystemUtil.getVersionName(getActivity()))
                , respPVCountListener, errorListener));
    }

    /**
     * Last sign result, passed whole to SignNorActivity when the sign flag is false.
     */
    SignModel model;
    Response.Listener<SignModel> respNewsListener = new Response.Listener<SignModel>() {
        @Override
        public void onResponse(SignModel response) {
            // Dismissed first because the sign button showed a progress dialog before the request.
            UtilMethod.dismissProgressDialog(getActivity());

            if(HandleCode.requestSuccess()) {
                model = response;

                // A true sign flag opens the web sign page; otherwise the native sign page gets
                // the model serialized in its bundle.
                if(model.isSignFlag()) {
                    ActivityUtils.startActivity(getActivity(), SignWebActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    ActivityUtils.startActivity(getActivity(), SignNorActivity.class, bundle);
                }
            }
        }
    };

    Response.Listener<NullResult> respSaveStatusListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            UtilMethod.dismissProgressDialog(getActivity());
        }
    };

    /**
     * Unlike the other listeners this skips the success check, saving the identification only when
     * the key is present.
     */
    Response.Listener<JSONObject> respuuidListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if(response.has("identification")) {
                UniApplication.getInstance().saveUuid(response.optString("identification"));
            }
            UtilMethod.dismissProgressDialog(getActivity());
        }
    };

    /**
     * Shared by every request here: it logs the message and dismisses the progress dialog, even
     * for requests that never opened one.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(getActivity());
        }
    };

    /**
     * Not logged in, every bound control opens the login dialog instead of its action; logged in,
     * the view id chooses the screen to open and the analytics event to send.
     */
    @Override
    @OnClick({R.id.btn_start, R.id.tv_book, R.id.tv_wrong, R.id.tv_history, R.id.tv_bag, R.id.tv_lords, R.id.iv_banner
        , R.id.toolbar_subject, R.id.toolbar_sign, R.id.toolbar_msg })
    public void onClick(View v) {
        if(!UniApplication.getInstance().hasLogin()) {
            loginDialog.show();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_start:
                MobclickAgent.onEvent(getActivity(), "100002");
                // A saved card for the subject with index above -1 resumes LearnActivity at that
                // card and index; a missing card or an index of -1 or below falls through to the
                // subject picker below.
                CardList.Card card = cardList.getCard(UniApplication.getInstance().getUserInfo().getSubject());
                if(null != card) {
                    if(card.index > -1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("model", card.model);
                        bundle.putSerializable("index", card.index);

                        ActivityUtils.startActivity(getActivity(), LearnActivity.class, bundle);
                        // This break sits inside the if but still leaves the switch, so the
                        // subject picker is skipped.
                        break;
                    }
                }
                // no card saved for the current subject yet, so let the user pick one
                MobclickAgent.onEvent(getActivity(), "100045");
                Bundle subjectBundle = new Bundle();
                subjectBundle.putString("type", "2");
                ActivityUtils.startActivity(getActivity(), SubjectPrimaryActivity.class, subjectBundle);
                break;
            case R.id.tv_lords:
                MobclickAgent.onEvent(getActivity(), "100037");
                ActivityUtils.startActivity(getActivity(), LordsMainActivity.class);
                break;
            case R.id.tv_book:
                MobclickAgent.onEvent(getActivity(), "100045");
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "2");
                ActivityUtils.startActivity(getActivity(), SubjectPrimaryActivity.class, bundle3);
                break;
            case R.id.tv_wrong:
                MobclickAgent.onEvent(getActivity(), "100048");
                ActivityUtils.startActivity(getActivity(), ErrorQuestionActivity.class);
                break;
            case R.id.tv_history:
                MobclickAgent.onEvent(getActivity(), "100052");
                ActivityUtils.startActivity(getActivity(), LearnHistoryActivity.class);
                break;
            case R.id.tv_bag:
                MobclickAgent.onEvent(getActivity(), "100053");
                ActivityUtils.startActivity(getActivity(), BagListActivity.class);
                break;
            case R.id.iv_banner:
                // The tag is set by showBanners and is null while the fallback exam picture is
                // shown, so such taps do nothing. A bean with the activity flag opens the web sign
                // page with its id and url, any other its package details.
                ActiveBean bean = (ActiveBean)v.getTag(R.id._dataobj);
                if(null != bean) {
                    if(bean.isActivityFlag()) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("activity_id", bean.getId());
                        bundle2.putString("url", bean.getUrl());
                        ActivityUtils.startActivity(getActivity(), SignWebActivity.class, bundle2);

                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getCp_id());
                    ActivityUtils.startActivity(getActivity(), BagDetailsActivity.class, bundle);
                }
                break;
            case R.id.toolbar_subject:
                MobclickAgent.onEvent(getActivity(), "100004");
                ActivityUtils.startActivity(getActivity(), AddressListActivity.class);
                break;
            case R.id.toolbar_sign:
                MobclickAgent.onEvent(getActivity(), "100001");
                // This progress dialog is closed by respNewsListener or errorListener.
                UtilMethod.showProgressDialog(getActivity());
                RequestManager.getInstance().call(new SignApi(new SignApi.SignParams(), respNewsListener, errorListener));
                break;
            case R.id.toolbar_msg:
                MobclickAgent.onEvent(getActivity(), "100003");
                ActivityUtils.startActivity(getActivity(), MessageActivity.class);

                // The red dot is cleared locally at once; the next onResume asks the server again.
                unRead = false;
                showMsg();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Existing items are removed before menu_null is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_null, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onActivityCreated; the receiver stays registered while
        // the fragment is stopped.
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listens for the subject-change broadcast for the rest of the fragment's life.
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.ectc.client.hcqq.subject.change"));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume. The unread query sends the "msg" preference, or the current date
        // from getCurrentDateForIOS when none is stored.
        RequestManager.getInstance().call(new HomePageApi(new HomePageApi.HomePageParams(), respCheckInListener, errorListener));
        RequestManager.getInstance().call(new MessageUnreadApi(new MessageUnreadApi.MessageUnreadParams(SPUtil.getString("msg", DateUtil.getCurrentDateForIOS())), respUnreadListener, errorListener));

        // Reloaded on each resume so the start button sees the latest saved cards; a new empty
        // list is used when nothing is stored.
        cardList = CardList.load();
        if(null == cardList) {
            cardList = new CardList();
        }
    }

    /**
     * The null check covers responses that arrive before the icon is bound or after unbind cleared
     * it.
     */
    private void showMsg() {
        if(null != mIvMsg) {
            if(unRead) {
                mIvMsg.setImageResource(R.mipmap.main_learn_primary_msg_red_menu);
            } else {
                mIvMsg.setImageResource(R.mipmap.main_learn_primary_msg_menu);
            }
        }
    }

    /**
     * On a subject change the banner activity and invite status are requested again, and the
     * pop-up request only once the first-run guide has been shown.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RequestManager.getInstance().call(new ActiveListApi(new ActiveListApi.ActiveListParams(), respActiveListener, errorListener));
            RequestManager.getInstance().call(new SaveInviteStatuApi(new SaveInviteStatuApi.SaveInviteStatuParams(), respSaveStatusListener, errorListener));

            // "HLMainFst" is set by showTipView, so the pop-up never competes with the first guide
            // overlay.
            if(SPUtil.getBoolean("HLMainFst", false)) {
                RequestManager.getInstance().call(new ActiveApi(new ActiveApi.ActiveListParams(), respActive2Listener, errorListener));
            }
        }
    };

    /**
     * Called from both the home-page and active-list responses, so it draws with whichever data
     * has arrived. An activity bean shows its picture, tags the banner for onClick and hides
     * mImFront; otherwise the tag is cleared, mImFront shown and examPic loaded.
     */
    private void showBanners() {
        if(null != lst && 0 < lst.size()) {
            ActiveBean bean = lst.get(0);
            mImBanner.setTag(R.id._dataobj, bean);

            Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(bean.getPic_path())).placeholder(R.mipmap.main_banner_def).fitCenter().into(mImBanner);
            mImFront.setVisibility(View.INVISIBLE);
        } else {
            mImBanner.setTag(R.id._dataobj, null);

            mImFront.setVisibility(View.VISIBLE);
            Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(examPic)).placeholder(R.mipmap.main_banner_def).into(mImBanner);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_primary;
    }

    /**
     * Builds the version dialog, the login and activity dialogs and lst, and schedules the
     * first-run guide 500 ms later on the UI thread through mImFront.
     */
    @Override
    public void initView() {
        initToolbar("");
        showDialog();

        loginDialog = new LoginDialog(getActivity());
        dialog = new AppActiveDialog(getActivity());
        dialog.imageType(R.mipmap.universal_active);
        lst = new ArrayList<>();

        showMsg();
        mImFront.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTipView();
            }
        }, 500);
    }

    /**
     * The labels start at "0" until the home-page response fills them. When logged in and today's
     * date differs from the stored "servicetime", the login-detail request runs and its listener
     * calls savePV; when they match, savePV runs directly with that date.
     */
    @Override
    public void initData() {
        mTvJcxxLabel.setText(Html.fromHtml(String.format(getActivity().getResources().getString(R.string.learn_main_primary_jcxx_label), "0"), null, new HtmlTagHandler(getActivity())));
        mTvYxkpLabel.setText(Html.fromHtml(String.format(getActivity().getResources().getString(R.string.learn_main_primary_yxkp_label), "0"), null, new HtmlTagHandler(getActivity())));

        RequestManager.getInstance().call(new VersionApi(new VersionApi.VersionParams(""+SystemUtil.getVersionCode(getActivity())), respVersionListener, errorListener));
        if(UniApplication.getInstance().hasLogin()) {
            if(!DateUtil.getCurrentDate(DateUtil.dateFormatYMD).equals(SPUtil.getString("servicetime"))) {
                RequestManager.getInstance().call(new SaveUserLoginDetailApi(new SaveUserLoginDetailApi.SaveUserLoginDetailParams(), respSaveLoginListener, errorListener));
            } else {
                savePV(SPUtil.getString("servicetime"));
            }
        }

        RequestManager.getInstance().call(new UUIDApi(new UUIDApi.UUIDParams(), respuuidListener, errorListener));

        RequestManager.getInstance().call(new ActiveListApi(new ActiveListApi.ActiveListParams(), respActiveListener, errorListener));
        RequestManager.getInstance().call(new SaveInviteStatuApi(new SaveInviteStatuApi.SaveInviteStatuParams(), respSaveStatusListener, errorListener));
        // The same gate as in subReceiver: the pop-up request is sent only after the first guide
        // has run.
        if(SPUtil.getBoolean("HLMainFst", false)) {
            RequestManager.getInstance().call(new ActiveApi(new ActiveApi.ActiveListParams(), respActive2Listener, errorListener));
        }
    }

    @Override
    public void initListener() {
    }


    /**
     * Builds the update dialog once: the first button only closes it, the second opens downloadurl
     * in a browser and closes it.
     */
    void showDialog() {
        versionDialog = new IOSDialog(getActivity());
        versionDialog
                .title("更新")
                .content("是否下载最新版本。")
                .btnNum(2)
                .btnText("取消", "确定");
        versionDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        versionDialog.cancel();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        ActivityUtils.jumpBrowser(getActivity(), downloadurl);

                        versionDialog.cancel();
                    }
                });
    }

    /**
     * Second guide step: highlights tab4, which is looked up in the activity's layout, and the
     * start button. autoRemove is off and enableNext is on, so each tap calls next to move to the
     * following highlight. Any exception while building or showing it is swallowed and no guide
     * appears.
     */
    public void showKnownTipView() {
        OnTopPosCallback poscallback=new OnTopPosCallback(){
            @Override
            public void posOffset(float rightMargin, float bottomMargin, RectF rectF,
                                  HighLight.MarginInfo marginInfo){
                marginInfo.rightMargin=1.0f;
            }
        };

        try{
            mHightLight = new HighLight(getActivity())
                    .autoRemove(false)
                    .intercept(true)
                    .enableNext()
                    .setClickCallback(new HighLightInterface.OnClickCallback() {
                        @Override
                        public void onClick() {
                            mHightLight.next();
                        }
                    })
                    .addHighLight(getActivity().findViewById(R.id.tab4), R.layout.activity_guide_main_5, poscallback, new RectLightShape())
                    .addHighLight(R.id.btn_start, R.layout.activity_guide_main_4, new OnBottomPosCallback(), new RectLightShape());
            mHightLight.show();
        } catch(Exception e) {}
    }

    /**
     * Runs at most once per install: the flag is set before the overlay is built, so a failed show
     * is not retried. The overlay marks the subject button, the banner and the message icon,
     * removes itself on tap and then starts showKnownTipView.
     */
    public void showTipView() {
        if(!SPUtil.getBoolean("HLMainFst", false)) {
            SPUtil.putBoolean("HLMainFst", true);

            OnBottomPosCallback poscallback=new OnBottomPosCallback(){
                @Override
                public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo){
                    marginInfo.rightMargin=0.0f;
                }
            };

            try{
                mHightLight = new HighLight(getActivity())
                        .autoRemove(true)
                        .intercept(true)
                        .setClickCallback(new HighLightInterface.OnClickCallback() {
                            @Override
                            public void onClick() {
                                showKnownTipView();
                            }
                        })
                        .addHighLight(R.id.toolbar_subject, R.layout.activity_guide_main_1, poscallback, new CircleLightShape())
                        .addHighLight(R.id.iv_banner, R.layout.activity_guide_btn, poscallback, new BaseLightShape() {
                            @Override
                            protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {

                            }

                            @Override
                            protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {

                            }
                        })
                        .addHighLight(R.id.toolbar_msg, R.layout.activity_guide_main_2, new OnBottomPosCallback(){
                            @Override
                            public void posOffset(float rightMargin, float bottomMargin, RectF rectF,
                                                  HighLight.MarginInfo marginInfo){
                                // Same right margin as the tab4 step in showKnownTipView, while
                                // the subject and banner steps use poscallback's 0.
                                marginInfo.rightMargin=1.0f;
                            }
                        }, new CircleLightShape());
                mHightLight.show();
            } catch(Exception e) {}
        }
    }
}
