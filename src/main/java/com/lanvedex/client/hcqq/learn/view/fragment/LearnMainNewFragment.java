/*
 * Drives the learning home screen: subject and grade, a score drawn as an animated water level
 * with an up or down arrow, rank, task and progress figures, a campaign banner and an update
 * prompt. Lifecycle hooks fire requests through RequestManager, and Volley listener fields write
 * the results into the bound views and into shared fields such as percent, lst and downloadurl. A
 * strong shake picks a random skin through showSkin, which recolours the screen and stores the
 * choice; showing a campaign banner unregisters the sensor until the next onResume. initView
 * creates sensorManager, versionDialog and loginDialog, and onResume, onPause, the version
 * listener and onClick all use them, so they rely on initView having run first.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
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
import com.lanvedex.client.hcqq.base.BaseLazyFragment;
import com.lanvedex.client.hcqq.base.model.BaseDic;
import com.lanvedex.client.hcqq.base.request.api.MainScoreApi;
import com.lanvedex.client.hcqq.base.request.api.MainTaskApi;
import com.lanvedex.client.hcqq.base.request.api.SaveUserLoginDetailApi;
import com.lanvedex.client.hcqq.base.request.api.VersionApi;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.learn.view.activity.LearnHistoryActivity;
import com.lanvedex.client.hcqq.learn.view.activity.SubjectPrimaryActivity;
import com.lanvedex.client.hcqq.learn.view.widget.ChuckWaveView;
import com.lanvedex.client.hcqq.sign.model.ActiveBean;
import com.lanvedex.client.hcqq.sign.model.SignModel;
import com.lanvedex.client.hcqq.sign.request.api.ActiveListApi;
import com.lanvedex.client.hcqq.sign.request.api.SaveInviteStatuApi;
import com.lanvedex.client.hcqq.sign.request.api.SignApi;
import com.lanvedex.client.hcqq.sign.view.SignNorActivity;
import com.lanvedex.client.hcqq.sign.view.SignWebActivity;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class LearnMainNewFragment extends BaseLazyFragment implements SensorEventListener, View.OnClickListener {
    @Bind(R.id.iv_top)
    ImageView mImTop;
    @Bind(R.id.tv_subject_name)
    TextView mTvSubjectName;
    @Bind(R.id.tv_subject_name_sub)
    TextView mTvSubjectNameSub;
    @Bind(R.id.tv_rank)
    TextView mTvRank;
    @Bind(R.id.tv_rank_lable)
    TextView mTvRankLable;
    @Bind(R.id.tv_task)
    TextView mTvTask;
    @Bind(R.id.tv_task_lable)
    TextView mTvTaskLable;
    @Bind(R.id.tv_schedule)
    TextView mTvSchedule;
    @Bind(R.id.tv_schedule_lable)
    TextView mTvScheduleLable;
    @Bind(R.id.tv_estimate)
    TextView mTvEstimate;
    @Bind(R.id.dynamic)
    ChuckWaveView mWaveView;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;

    /**
     * Set in initToolbar; showSkin changes its home indicator, so showSkin needs initToolbar to
     * have found an action bar.
     */
    ActionBar actionBar;

    /**
     * Water-level ratio from 0 to 1 that the last wave animation aims at; loadWaveData starts the
     * next animation from here, so the level moves from the old value to the new one rather than
     * from zero.
     */
    float mCurrentHeight;
    /**
     * Kept so it can be cancelled before a new set starts and in onDestroy, since its shift
     * animation repeats without end.
     */
    AnimatorSet mWaveAnimatorSet;
    /**
     * Holds the banner campaign on display, at most one item, because each banner response clears
     * it and adds no more than response[0].
     */
    List<ActiveBean> lst;
    LoginDialog loginDialog;
    /**
     * Score percentage rounded up to a whole number; divided by 100 for the wave view and passed
     * to the history screen.
     */
    private float percent = 0;

    SensorManager sensorManager = null;
    Vibrator vibrator = null;
    IOSDialog versionDialog;
    /**
     * Written by the version listener just before the dialog is shown and read by the dialog's
     * confirm button.
     */
    String downloadurl;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; unregistering a receiver that was
        // never registered throws.
        getActivity().registerReceiver(subReceiver, new IntentFilter("com.ectc.client.hcqq.subject.change"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The wave shift repeats forever, so without this cancel it keeps running on the view
        // after the fragment is destroyed.
        if (mWaveAnimatorSet != null) mWaveAnimatorSet.cancel();
        getActivity().unregisterReceiver(subReceiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_new;
    }

    @Override
    public void initView() {
        initToolbar();

        // Both services are looked up once here; onResume and onPause use sensorManager, and
        // onSensorChanged uses the vibrator.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        mTvSubjectName.setText(UniApplication.getInstance().getUserInfo().getSubjectName());
        mTvSubjectNameSub.setText(UniApplication.getInstance().getUserInfo().getGrade());


        // percent is still 0 here, so the wave starts empty until the score response arrives.
        mWaveView.setWaterLevelRatio(percent / 100f);
        // The update dialog is built once and reused; only the version listener shows it.
        showDialog();
        loginDialog = new LoginDialog(getActivity());
        lst = new ArrayList<>();
    }

    @Override
    public void initData() {
        // The version code is sent as a string by joining it to an empty string.
        RequestManager.getInstance().call(new VersionApi(new VersionApi.VersionParams("" + SystemUtil.getVersionCode(getActivity())), respVersionListener, errorListener));
        // Login details are saved only when a user is logged in.
        if (UniApplication.getInstance().hasLogin())
            RequestManager.getInstance().call(new SaveUserLoginDetailApi(new SaveUserLoginDetailApi.SaveUserLoginDetailParams(), respSaveLoginListener, errorListener));
        // The banner list and invite status are requested once here; subReceiver repeats these
        // same two calls on each subject change.
        RequestManager.getInstance().call(new ActiveListApi(new ActiveListApi.ActiveListParams(), respActiveListener, errorListener));
        RequestManager.getInstance().call(new SaveInviteStatuApi(new SaveInviteStatuApi.SaveInviteStatuParams(), respSaveStatusListener, errorListener));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops shake handling while the screen is not in front; onResume registers the listener
        // again.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Score and task figures are fetched again on every resume, so they pick up changes made
        // on other screens.
        RequestManager.getInstance().call(new MainScoreApi(new MainScoreApi.MainScoreParams(), respScoreListener, errorListener));
        RequestManager.getInstance().call(new MainTaskApi(new MainTaskApi.MainTaskParams(), respTaskListener, errorListener));
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        // Subject and grade are read again from the user info on each resume, because another
        // screen may have changed the subject.
        mTvSubjectName.setText(UniApplication.getInstance().getUserInfo().getSubjectName());
        mTvSubjectNameSub.setText(UniApplication.getInstance().getUserInfo().getGrade());
    }

    public Toolbar initToolbar() {
        AppCompatActivity mAppCompatActivity = (AppCompatActivity) getActivity();
        // The toolbar comes from the host activity's layout, not the fragment's, so the host must
        // be an AppCompatActivity that contains fragment_toolbar.
        Toolbar toolbar = (Toolbar) mAppCompatActivity.findViewById(R.id.fragment_toolbar);
        mAppCompatActivity.setSupportActionBar(toolbar);
        actionBar = mAppCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.host_nav_icon);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The navigation button asks for login first; once logged in, it opens the drawer that
            // it finds in the window's decor view.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UniApplication.getInstance().hasLogin()) {
                        loginDialog.show();
                        return;
                    }
                    DrawerLayout drawer = (DrawerLayout)
                            getActivity().getWindow().getDecorView().findViewById(R.id.drawer_layout);
                    drawer.openDrawer(Gravity.START);
                }
            });
        }
        return toolbar;
    }

    /**
     * Two buttons: the first only closes the dialog, and the second opens downloadurl in a browser
     * and then closes it.
     */
    void showDialog() {
        versionDialog = new IOSDialog(getActivity());
        versionDialog.title("更新")
                .content("是否下载最新版本。").btnNum(2).btnText("取消", "确定");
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

    @OnClick({R.id.btn_start, R.id.iv_top, R.id.lyt_estimate, R.id.toolbar_sign})
    @Override
    public void onClick(View v) {
        // This guard covers every id handled below, so a logged-out tap on any of them only shows
        // the login dialog.
        if (!UniApplication.getInstance().hasLogin()) {
            loginDialog.show();
            return;
        }
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_top:
                // respActiveListener stores the banner bean as the view's tag. If its activity
                // flag is set, the sign web page opens with its id and url; otherwise the bag
                // details screen opens with cp_id.
                ActiveBean bean = (ActiveBean) v.getTag(R.id._dataobj);
                if (bean.isActivityFlag()) {
                    bundle = new Bundle();
                    bundle.putString("activity_id", bean.getId());
                    bundle.putString("url", bean.getUrl());
                    ActivityUtils.startActivity(getActivity(), SignWebActivity.class, bundle);
                    return;
                }
                bundle = new Bundle();
                bundle.putString("id", bean.getCp_id());
                ActivityUtils.startActivity(getActivity(), BagDetailsActivity.class, bundle);
                break;
            case R.id.lyt_estimate:
                bundle = new Bundle();
                // The current score goes along as a float, for example 73.0, so the history screen
                // receives the same figure as the wave.
                bundle.putFloat("percent", percent);
                ActivityUtils.startActivity(getActivity(), LearnHistoryActivity.class, bundle);
                return;
            case R.id.btn_start:
                bundle = new Bundle();
                // The subject screen is started with type set to the string "2".
                bundle.putString("type", "2");
                ActivityUtils.startActivity(getActivity(), SubjectPrimaryActivity.class, bundle);
                return;
            case R.id.toolbar_sign:
                // The progress dialog shown here is dismissed by respNewsListener or by
                // errorListener, whichever one answers the sign request.
                UtilMethod.showProgressDialog(getActivity());
                RequestManager.getInstance().call(new SignApi(new SignApi.SignParams(), respNewsListener, errorListener));
                return;
        }
    }

    /**
     * Saves the skin under "skin" before drawing it. Values 0, 1 and 2 pick a blue, red or blurred
     * background, and any other value keeps the current background. Skins 0 and 1 get dark text
     * and the black icons; every other value gets white text and the _write icons. For example,
     * skin 2 gives a blurred background with white text.
     */
    void showSkin(int skin) {
        SPUtil.putInt("skin", skin);
        switch (skin) {
            case 0:
                findViewById(R.id.lyt_body).setBackgroundResource(R.mipmap.learn_main_bg_blue);
                break;
            case 1:
                findViewById(R.id.lyt_body).setBackgroundResource(R.mipmap.learn_main_bg_red);
                break;
            case 2:
                findViewById(R.id.lyt_body).setBackgroundResource(R.mipmap.learn_main_bg_blurry);
                break;
        }
        //手动换肤
        switch (skin) {
            case 0:
            case 1:
                actionBar.setHomeAsUpIndicator(R.mipmap.host_nav_icon);
                mTvSubjectName.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepblack));
                mTvSubjectNameSub.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepblack));
                mTvRank.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepblack));
                mTvTask.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepblack));
                mTvSchedule.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepblack));
                mTvEstimate.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepblack));

                mTvRankLable.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepgray));
                mTvTaskLable.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepgray));
                mTvScheduleLable.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepgray));
                mTvRankLable.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.learn_main_rank_icon_black, 0, 0, 0);
                mTvTaskLable.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.learn_main_task_icon_black, 0, 0, 0);
                mTvScheduleLable.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.learn_main_schedule_icon_black, 0, 0, 0);
                break;
            default:
                actionBar.setHomeAsUpIndicator(R.mipmap.host_nav_icon_write);
                mTvSubjectName.setTextColor(getActivity().getResources().getColor(R.color.universal_text_white));
                mTvSubjectNameSub.setTextColor(getActivity().getResources().getColor(R.color.universal_text_white));
                mTvRank.setTextColor(getActivity().getResources().getColor(R.color.universal_text_white));
                mTvTask.setTextColor(getActivity().getResources().getColor(R.color.universal_text_white));
                mTvSchedule.setTextColor(getActivity().getResources().getColor(R.color.universal_text_white));
                mTvEstimate.setTextColor(getActivity().getResources().getColor(R.color.universal_text_white));

                mTvRankLable.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepwhite));
                mTvTaskLable.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepwhite));
                mTvScheduleLable.setTextColor(getActivity().getResources().getColor(R.color.universal_text_deepwhite));
                mTvRankLable.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.learn_main_rank_icon_write, 0, 0, 0);
                mTvTaskLable.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.learn_main_task_icon_write, 0, 0, 0);
                mTvScheduleLable.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.learn_main_schedule_icon_write, 0, 0, 0);
                break;
        }
    }


    /**
     * Rounds the achievement string up, so "72.3" becomes 73; a missing or empty value gives 0.
     * showArrow then compares it with the previous score, and the wave animates to 0.73.
     */
    Response.Listener<JSONObject> respScoreListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                if (response == null) return;
                if (StringUtils.isNotEmpty(response.optString("achievement")))
                    percent = (float) Math.ceil(StringUtils.parseFloat(response.optString("achievement")));
                else
                    percent = 0;
                showArrow(percent);
                loadWaveData(percent / 100f);
            }
        }
    };

    /**
     * Compares the score with the value last stored under "ygkf" (default 0). A score of 0 hides
     * the arrow; below the stored value shows down, and equal or above shows up. With 60 stored,
     * 73 gives up and 55 gives down. The new score is then stored, so the next response is
     * compared with it.
     */
    void showArrow(float percent) {
        float temp = SPUtil.getFloat("ygkf", 0);
        if (percent == 0)
            mIvArrow.setImageDrawable(null);
        else if (percent < temp)
            mIvArrow.setImageResource(R.mipmap.learn_main_down);
        else
            mIvArrow.setImageResource(R.mipmap.learn_main_up);
        SPUtil.putFloat("ygkf", percent);
    }

    Response.Listener<JSONObject> respTaskListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // Leaves early when the fragment is detached, since every formatted string below needs
            // getActivity's resources.
            if (getActivity() == null) return;
            if (HandleCode.requestSuccess()) {
                // If the body is missing or has no rank, all three figures show 0 instead of stale
                // values.
                if (response == null || !response.has("rank")) {
                    mTvRank.setText(String.format(getActivity().getResources().getString(R.string.learn_main_rank_value), "0"));
                    mTvTask.setText(String.format(getActivity().getResources().getString(R.string.learn_main_task_value), "0", "0"));
                    mTvSchedule.setText(String.format(getActivity().getResources().getString(R.string.learn_main_schedule_value), "0"));
                    return;
                }
                // Rank and progress arrive as fractions and are scaled to whole percents by
                // truncation: rank 0.456 gives "45". already and total are inserted as their raw
                // strings.
                mTvRank.setText(String.format(getActivity().getResources().getString(R.string.learn_main_rank_value), "" + (int) (response.optDouble("rank") * 100)));
                mTvTask.setText(String.format(getActivity().getResources().getString(R.string.learn_main_task_value), response.optString("already"), response.optString("total")));
                mTvSchedule.setText(String.format(getActivity().getResources().getString(R.string.learn_main_schedule_value), "" + (int) (response.optDouble("progress") * 100)));
            }
        }
    };
    /**
     * Only response[0] is used. When its activity flag is set, the sensor is unregistered so a
     * shake cannot reskin over the banner. showSkin(0) sets the dark text, and a white background
     * then replaces the blue one. The bean is stored as the tag that onClick reads. Otherwise the
     * banner is hidden on skin 0.
     */
    Response.Listener<ActiveBean[]> respActiveListener = new Response.Listener<ActiveBean[]>() {
        @Override
        public void onResponse(ActiveBean[] response) {
            if (HandleCode.requestSuccess()) {
                lst.clear();
                if (response == null || response.length <= 0) {
                    showSkin(0);
                    mImTop.setVisibility(View.GONE);
                    return;
                }
                //FIXME 只显示一个了
                ActiveBean bean = response[0];
                if (bean.isActivityFlag()) {
                    sensorManager.unregisterListener(LearnMainNewFragment.this);
                    showSkin(0);
                    findViewById(R.id.lyt_body).setBackgroundColor(0xffffffff);
                    mImTop.setVisibility(View.VISIBLE);
                    lst.add(bean);
                    mImTop.setTag(R.id._dataobj, bean);
                    // The load uses the application context, so it is not tied to the fragment's
                    // lifecycle. That is why setResource checks getActivity before rounding the
                    // corners to 10dp.
                    Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(bean.getPic_path()))
                            .asBitmap().centerCrop().placeholder(R.mipmap.bag_banner_def).into(new BitmapImageViewTarget(mImTop) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            if (getActivity() != null) {
                                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                roundedBitmapDrawable.setCornerRadius(SystemUtil.dip2px(getActivity(), 10f));
                                roundedBitmapDrawable.setAntiAlias(true);
                                ((ImageView) getView()).setImageDrawable(roundedBitmapDrawable);
                            }
                        }
                    });
                } else {
                    showSkin(0);
                    mImTop.setVisibility(View.GONE);
                }
            }
        }
    };

    Response.Listener<JSONObject> respVersionListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                // The prompt appears only when is_version_new is 1 and DateUtil reports more than
                // three days since the time stored under "version_pop" (default 0). The new time
                // is stored before showing, so the next prompt waits again.
                if (response.optInt("is_version_new") == 1) {
                    long temp = Calendar.getInstance().getTimeInMillis();
                    long popStr = SPUtil.getLong("version_pop", 0L);
                    if (DateUtil.getOffectDay(temp, popStr) > 3) {
                        SPUtil.putLong("version_pop", temp);
                        downloadurl = response.optString("version_url");
                        versionDialog.show();
                    }
                }
            } else {
                // When the version request is not a success, the progress dialog is dismissed.
                UtilMethod.dismissProgressDialog(getActivity());
            }
        }
    };

    Response.Listener<JSONObject> respSaveLoginListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            if (HandleCode.requestSuccess()) {
                if (response == null) return;

            }
        }
    };


    /**
     * The progress dialog from the sign tap is dismissed first, whatever the outcome. If the sign
     * flag is set, the sign web page opens with no extras; otherwise SignNorActivity receives the
     * whole model as a Serializable.
     */
    Response.Listener<SignModel> respNewsListener = new Response.Listener<SignModel>() {
        @Override
        public void onResponse(SignModel response) {
            UtilMethod.dismissProgressDialog(getActivity());
            if (HandleCode.requestSuccess()) {
                model = response;
                if (model.isSignFlag())
                    ActivityUtils.startActivity(getActivity(), SignWebActivity.class);
                else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    ActivityUtils.startActivity(getActivity(), SignNorActivity.class, bundle);
                }
            }
        }
    };
    /**
     * The last sign response, assigned by respNewsListener before it picks the next screen.
     */
    SignModel model;
    /**
     * Its only effect is closing the progress dialog; the response body is not read.
     */
    Response.Listener<NullResult> respSaveStatusListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            UtilMethod.dismissProgressDialog(getActivity());
        }
    };
    /**
     * Every request in this fragment shares this listener, so any failure logs the message and
     * closes the progress dialog opened by the sign tap.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(getActivity());
        }
    };

    /**
     * On each subject-change broadcast, the banner and invite status are fetched again, and the
     * banner response also resets the skin.
     */
    BroadcastReceiver subReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            RequestManager.getInstance().call(new ActiveListApi(new ActiveListApi.ActiveListParams(), respActiveListener, errorListener));
            RequestManager.getInstance().call(new SaveInviteStatuApi(new SaveInviteStatuApi.SaveInviteStatuParams(), respSaveStatusListener, errorListener));
        }
    };

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //得到传感器的类型
        int sensorType = event.sensor.getType();
        //得到三个维度上的范围值
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // flag allows one shake at a time. An axis reading above 27 (accelerometer values are
            // in m/s²) triggers a 300 ms vibration and a random skin. Shakes are then ignored
            // until the delayed task sets flag back 1000 ms later.
            if (flag && (Math.abs(values[0]) > 27 || Math.abs(values[1]) > 27 || Math.abs(values[2]) > 27)) {
                vibrator.vibrate(300);//调用震荡器
                flag = false;
                mTvSubjectName.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flag = true;
                    }
                }, 1000);
                showSkin(BaseDic.getRandomSkin());
            }
        }
    }

    /**
     * True while a shake may be handled; onSensorChanged clears it and reopens it one second
     * later.
     */
    boolean flag = true;

    /**
     * Cancels the previous set, then plays two animations on the wave view together. The first
     * shifts the wave across over 2 s and repeats forever. The second moves the level from
     * mCurrentHeight to height over 6 s, slowing near the end. For example, going from 0.60 to
     * 0.73 rises by 0.13. ObjectAnimator finds the view's setters for both property names by
     * reflection.
     */
    void loadWaveData(float height) {
        if (mWaveAnimatorSet != null) mWaveAnimatorSet.cancel();
        List<Animator> mAnimators = new ArrayList<>();
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        mAnimators.add(waveShiftAnim);
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", mCurrentHeight, height);
        waterLevelAnim.setDuration(6000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        mAnimators.add(waterLevelAnim);
        mWaveView.invalidate();

        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(mAnimators);
        mAnimatorSet.start();
        mWaveAnimatorSet = mAnimatorSet;
        // Set to the target at once, not when the animation ends, so a call made mid-animation
        // starts from the previous target rather than the level on screen.
        mCurrentHeight = height;
    }


}
