/*
 * Shows the challenge level map: a three-column grid of levels whose background and visibility
 * depend on the highest unlocked level, ilevel. Each onResume fetches the user's progress with
 * GetChapterApi. The reply's num updates ilevel, refreshes the adapter and reruns show(). Tapping
 * an unlocked level opens ChallengeQuestionActivity with that ChallengeBean, and the help menu
 * shows a rules dialog built in initView.
 */
package com.lanvedex.client.hcqq.challenge.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.AppNormal2Dialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.challenge.model.ChallengeBean;
import com.lanvedex.client.hcqq.challenge.request.api.GetChapterApi;
import com.lanvedex.client.hcqq.challenge.view.adapter.RecyclerChallengeMainAdapter;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class ChallengeMainActivity extends BaseActivity {

    @Bind(R.id.recycler) RecyclerView mRecyclerView;
    @Bind(R.id.lyt_bg) View mBg;
    @Bind(R.id.tv_unlimit) TextView mTvUnlimit;
    RecyclerChallengeMainAdapter mAdapter;
    /**
     * Highest unlocked level. It starts at 1 so the grid and background have a value before the
     * first reply arrives.
     */
    int ilevel=1;

    AppNormal2Dialog dialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_help) {
            // dialog is created in initView, so the help action relies on initView having run.
            dialog.show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    Response.Listener<JSONObject> respNewsListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(ChallengeMainActivity.this);
            // The reply is applied only when HandleCode reports success and the body is present.
            // Otherwise the previous ilevel and display stay as they were.
            if(HandleCode.requestSuccess()) {
                if (response != null) {
                    // num is read as a string and parsed. The result drives both the adapter's
                    // data and the background chosen in show().
                    ilevel = StringUtils.parseInt(response.optString("num"));
                    mAdapter.setData(ilevel);
                    show();
                }
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failure only closes the progress dialog and logs, which leaves the grid at the
            // last known level.
            UtilMethod.dismissProgressDialog(ChallengeMainActivity.this);
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume, rather than once, means returning from a finished challenge
        // shows any newly unlocked level.
        UtilMethod.showProgressDialog(this);
        RequestManager.getInstance().call(new GetChapterApi(new GetChapterApi.GetChapterParams(UniApplication.getInstance().
                getUserInfo().getSubject()), respNewsListener, errorListener));
    }

    void show() {
        // Levels are grouped seven to a background: levels 1-7 give 0, 8-14 give 1, and 57-63 give
        // 8. ilevel 64 gives 63/7 = 9, which falls to the default unlimited background. Because
        // integer division truncates toward zero, ilevel 0 also gives 0.
        int i = (ilevel - 1)/7;
        switch (i) {
            case 0:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_1);
                break;
            case 1:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_2);
                break;
            case 2:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_3);
                break;
            case 3:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_4);
                break;
            case 4:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_5);
                break;
            case 5:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_6);
                break;
            case 6:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_7);
                break;
            case 7:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_8);
                break;
            case 8:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_level_9);
                break;
            default:
                mBg.setBackgroundResource(R.mipmap.challenge_bg_unlimit);
                break;
        }
        // Past the ninth group the level grid is hidden and the unlimited-mode text is shown
        // instead; otherwise the grid is shown and the text hidden.
        if(i>8) {
            mTvUnlimit.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

        } else {
            mTvUnlimit.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initView() {
        initToolbar(R.string.challenge_title);
        // The adapter starts with the initial ilevel of 1 and is updated through setData when the
        // server reply arrives.
        mAdapter = new RecyclerChallengeMainAdapter(this, ilevel);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        SpaceItemDecoration decoration = new SpaceItemDecoration(SystemUtil.dip2px(this, 0f));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Each cell's width in the three-column grid comes from its ChallengeBean's span,
                // so a bean with span 3 fills a whole row.
                return mAdapter.getDatas().get(position).getSpan();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ChallengeBean>() {
            @Override
            public void onItemClick(View itemView, int position, ChallengeBean item) {
                // Only levels up to ilevel can be opened; taps on locked levels are ignored.
                if(item.getLevel()<=ilevel) {
                    MobclickAgent.onEvent(ChallengeMainActivity.this, "100034");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    ActivityUtils.startActivity(ChallengeMainActivity.this, ChallengeQuestionActivity.class, bundle);
                }
            }
        });
        // Applies the background for the initial level so the screen has one before the request
        // finishes.
        show();

        dialog = new AppNormal2Dialog(this);
        dialog.bg(R.mipmap.challenge_rule);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_challenge_main;
    }
}
