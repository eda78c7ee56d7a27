/*
 * Builds the personal centre screen: a header with the saved user's name and avatar, then a
 * four-column grid and a vertical list of entries whose taps open other screens. Both lists use
 * this fragment as their item listener, so onItemClick dispatches on the MINE_TYPE of the tapped
 * entry and logs an analytics event first for most types. initView sets up the toolbar and both
 * lists, then half a second later shows a one-time highlight guide over the grid. onResume
 * refreshes the header each time the fragment comes back. Whether the guide has been shown is kept
 * in a shared preference flag.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseLazyFragment;
import com.lanvedex.client.hcqq.base.model.MINE_TYPE;
import com.lanvedex.client.hcqq.base.view.activity.DissWebActivity;
import com.lanvedex.client.hcqq.base.view.activity.DissWebVideo2Activity;
import com.lanvedex.client.hcqq.base.view.activity.ErrorQuestionActivity;
import com.lanvedex.client.hcqq.base.view.activity.FavoriteActivity;
import com.lanvedex.client.hcqq.base.view.activity.FeedbackActivity;
import com.lanvedex.client.hcqq.base.view.activity.InformationActivity;
import com.lanvedex.client.hcqq.base.view.activity.MessageActivity;
import com.lanvedex.client.hcqq.base.view.activity.SettingActivity;
import com.lanvedex.client.hcqq.base.view.activity.VersionActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerMine2Adapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerMineAdapter;
import com.lanvedex.client.hcqq.battle.view.activity.BattleMainActivity;
import com.lanvedex.client.hcqq.challenge.view.activity.ChallengeMainActivity;
import com.lanvedex.client.hcqq.exam.view.activity.ExamMainActivity;
import com.lanvedex.client.hcqq.note.view.activity.NoteMineActivity;
import com.umeng.analytics.MobclickAgent;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.shape.RectLightShape;

public class MineMainFragment extends BaseLazyFragment implements View.OnClickListener, RecyclerBaseAdapter.OnItemClickListener<MINE_TYPE> {

    public MineMainFragment() {
        // Required empty public constructor
    }

    /**
     * Set by initToolbar; null when the activity has no support action bar after
     * setSupportActionBar.
     */
    ActionBar actionBar;

    @Bind(R.id.tv_nav_name)
    TextView mTvName;
    @Bind(R.id.iv_nav_head)
    ImageView mIvHead;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    RecyclerMineAdapter mAdapter;
    @Bind(R.id.recycler2)
    RecyclerView mRecyclerView2;
    RecyclerMine2Adapter mAdapter2;

    public static MineMainFragment getInstance() {
        MineMainFragment fragment = new MineMainFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears whatever items the menu already holds before inflating menu_null, so items added
        // by the activity or by other fragments do not show while this screen builds the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_null, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick({R.id.lyt_nav_information})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_nav_information:
                ActivityUtils.startActivity(getActivity(), InformationActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, MINE_TYPE data) {
        switch (data) {
            case ERROR:
                MobclickAgent.onEvent(getActivity(), "100024");
                ActivityUtils.startActivity(getActivity(), ErrorQuestionActivity.class);
                break;
            case FAVORITE:
                MobclickAgent.onEvent(getActivity(), "100025");
                ActivityUtils.startActivity(getActivity(), FavoriteActivity.class);
                break;
            case VIDEO:
                String url = "http://live.example/pages/myCourse/myCourse_list.html";
                Bundle bundle = new Bundle();
                // The target activity is chosen after makeURLParams runs, so the decorated URL
                // must contain is_player for the video activity to open; otherwise the plain web
                // activity opens.
                url = StringUtils.makeURLParams(url);
                bundle.putString("url", url);
                if (url.contains("is_player")) {
                    ActivityUtils.startActivity(getActivity(), DissWebVideo2Activity.class, bundle);
                } else {
                    ActivityUtils.startActivity(getActivity(), DissWebActivity.class, bundle);
                }
                break;
            case MESSAGE:
                MobclickAgent.onEvent(getActivity(), "100026");
                ActivityUtils.startActivity(getActivity(), MessageActivity.class);
                break;
            case NOTE:
                MobclickAgent.onEvent(getActivity(), "100027");
                ActivityUtils.startActivity(getActivity(), NoteMineActivity.class);
                break;
            case CHALLENGE:
                MobclickAgent.onEvent(getActivity(), "100033");
                ActivityUtils.startActivity(getActivity(), ChallengeMainActivity.class);
                break;
            case BATTLE:
                ActivityUtils.startActivity(getActivity(), BattleMainActivity.class);
                break;
            case EXAM:
                MobclickAgent.onEvent(getActivity(), "100032");
                ActivityUtils.startActivity(getActivity(), ExamMainActivity.class);
                break;
            case FEEDBACK:
                ActivityUtils.startActivity(getActivity(), FeedbackActivity.class);
                break;
            case VERSION:
                ActivityUtils.startActivity(getActivity(), VersionActivity.class);
                break;
            case SETTING:
                MobclickAgent.onEvent(getActivity(), "100028");
                // Started for a result under request code 0x000b; the other entries are started
                // without a result.
                ActivityUtils.startActivityForResult(getActivity(), SettingActivity.class, 0x000b);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        initToolbar();
        mAdapter = new RecyclerMineAdapter(getActivity());
        // The first list shows its entries four per row; the second shows one per row, scrolling
        // vertically.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter2 = new RecyclerMine2Adapter(getActivity());
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setAdapter(mAdapter2);
        mAdapter2.setOnItemClickListener(this);
        // The tip waits 500 ms so the grid has laid out its children, because showTipView anchors
        // the guide to the grid's third child, which does not exist before layout.
        mRecyclerView2.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTipView();
            }
        },500);
    }

    /** The header shows the saved user each time the screen comes back (after 个人信息 too). */
    @Override
    public void onResume() {
        super.onResume();
        mTvName.setText(UniApplication.getInstance().getUserInfo().getName());
        // Loading through the application context ties the request to the app rather than to this
        // fragment; the avatar is cropped to a circle and the placeholder stands in while it
        // loads.
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(UniApplication.getInstance().getUserInfo().getHead()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(getActivity()))
                .into(mIvHead);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_main;
    }

    public Toolbar initToolbar() {
        // The host must be an AppCompatActivity, and the toolbar is looked up in the activity's
        // view tree, not in this fragment's layout.
        AppCompatActivity mAppCompatActivity = (AppCompatActivity) getActivity();
        //查找Toolbar
        Toolbar toolbar = (Toolbar) mAppCompatActivity.findViewById(R.id.fragment_toolbar);

        //使用supportActionbar
        mAppCompatActivity.setSupportActionBar(toolbar);

        //得到ActionBar
        actionBar = mAppCompatActivity.getSupportActionBar();
        // Title and up arrow are hidden, so no activity title or back arrow appears on this
        // screen's toolbar.
        if (actionBar != null) {
            //去除默认Title显示
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        return toolbar;
    }

    /**
     * Holds the overlay built by showTipView; it stays null whenever the guide was not built
     * during this fragment's life.
     */
    HighLight mHightLight;
    public void showTipView() {
        // The flag defaults to false, so a device with no stored value shows the guide; the flag
        // is stored as true before the overlay is built, so any later call does nothing even if
        // building fails.
        boolean isFst = SPUtil.getBoolean("HLMineFst", false);
        if (isFst) {

        } else {
            SPUtil.putBoolean("HLMineFst", true);
            OnBottomPosCallback onBottomPosCallback = new OnBottomPosCallback() {
                @Override
                public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                    marginInfo.bottomMargin = SystemUtil.dip2px(getActivity(), 50);
                    marginInfo.rightMargin = 0;
                }
            };
            // Any exception while building or showing the overlay is caught and dropped, leaving
            // the screen without the tip.
            try {
                // autoRemove lets a tap dismiss the overlay, and intercept keeps that tap from
                // reaching the views beneath; the overlay spotlights the grid's third cell with
                // the activity_guide_mine_3 layout.
                mHightLight = new HighLight(getActivity())
                        .autoRemove(true)
                        .intercept(true)
                        .addHighLight(mRecyclerView.getChildAt(2), R.layout.activity_guide_mine_3, new OnBottomPosCallback() {
                            @Override
                            public void posOffset(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                marginInfo.rightMargin = 0;
                            }
                        }, new RectLightShape(0,0));
                mHightLight.show();
            }catch (Exception e) {

            }
        }
    }
}
