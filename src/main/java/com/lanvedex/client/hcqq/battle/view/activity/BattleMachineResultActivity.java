/*
 * Shows the outcome of a match against the machine opponent. initParams reads both
 * BattleResultBean objects from the intent. initView prepares the list and submits any stored
 * paper answers through ReplyApi. initData fills the header from the two beans and requests the
 * result rows. initData therefore depends on both earlier steps: the beans must be set, and datas
 * and mRecyclerAdapter must exist before the response arrives. The toolbar menu shares the user's
 * score, and the again button opens a new machine battle.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.bumptech.glide.Glide;
import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.lanvedex.client.hcqq.battle.model.BattleResultBean;
import com.lanvedex.client.hcqq.battle.request.BattleGetPKMachineResultApi;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerMachineResultAdapter;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BattleMachineResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_result)
    ImageView mIvResult;
    @Bind(R.id.iv_user_head)
    ImageView mIvUserHead;
    @Bind(R.id.iv_competitor_head)
    ImageView mIvMachineHead;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_score)
    TextView mTvUserScore;
    @Bind(R.id.tv_user_time)
    TextView mTvUserTime;
    @Bind(R.id.tv_competitor_name)
    TextView mTvMachineName;
    @Bind(R.id.tv_competitor_score)
    TextView mTvMachineScore;
    @Bind(R.id.tv_competitor_time)
    TextView mTvMachineTime;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * datas is the same list instance the adapter was built with, so the listener changes it in
     * place instead of replacing it.
     */
    RecyclerMachineResultAdapter mRecyclerAdapter;
    List<JSONObject> datas;
    BattleResultBean machineResult, userResult;
    ShareDialog shareDialog;


    /**
     * Only when HandleCode reports success, the rows are replaced with the returned array's
     * objects in order and the adapter is refreshed. A null array leaves the list empty.
     */
    Response.Listener<JSONArray> respResultListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            if (HandleCode.requestSuccess()) {
                datas.clear();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        datas.add(response.optJSONObject(i));
                    }
                }
                mRecyclerAdapter.notifyDataSetChanged();
            }
        }
    };

    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult response) {
            if (HandleCode.requestSuccess()) {

            }
        }
    };


    /**
     * Shared by both requests, so a failure is only logged and the screen keeps whatever it
     * already shows.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_share, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean status = true;
        if (item.getItemId() == R.id.action_share) {
            try {
                // The dialog is built on first use and reused on later share taps.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(BattleMachineResultActivity.this);
                }
                shareDialog.show();
                // The share fragment is found by the "share" tag after show(). It gets a label
                // built from the subject name and the user's score, plus a link with the
                // URL-encoded subject name and the score.
                ShareFragment shareFragment = (ShareFragment) getSupportFragmentManager().findFragmentByTag("share");
                shareFragment.setShare(String.format(getResources().getString(R.string.share_battle_label),
                        UniApplication.getInstance().getUserInfo().getSubjectName(), userResult.getScore()),
                        String.format(Constants.SHARE_PK_URL,
                                URLEncoder.encode(UniApplication.getInstance().getUserInfo().getSubjectName(), "utf-8"), userResult.getScore()));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports utf-8, so this catch exists only because
                // URLEncoder.encode declares the checked exception.
                e.printStackTrace();
            }

        } else {
            status = super.onOptionsItemSelected(item);
        }

        return status;
    }

    @Override
    @OnClick({R.id.btn_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_again:
                // The new battle is started before this screen finishes, so going back from it
                // does not return to this result.
                ActivityUtils.startActivity(this, BattleMachineActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // The list request is asynchronous, and the header below is filled at once from the intent
        // beans.
        RequestManager.getInstance().call(new BattleGetPKMachineResultApi(new BattleGetPKMachineResultApi.BattleGetPKMachineResultParams(), respResultListener, errorListener));
        // Only a strictly higher score counts as a win, so 80 against 80 shows the lose image.
        if (StringUtils.parseInt(userResult.getScore()) > StringUtils.parseInt(machineResult.getScore())) {
            mIvResult.setImageResource(R.mipmap.battle_result_win);
        } else {
            mIvResult.setImageResource(R.mipmap.battle_result_lose);
        }

        mTvUserName.setText(userResult.getUname());
        mTvUserScore.setText(userResult.getScore());
        // Seconds get an apostrophe suffix, so 45 becomes 45'.
        mTvUserTime.setText(userResult.getSeconds() + "\'");
        mTvMachineName.setText(machineResult.getUname());
        mTvMachineScore.setText(machineResult.getScore());
        mTvMachineTime.setText(machineResult.getSeconds() + "\'");

        // The machine always gets a fixed icon. The user's avatar is loaded from the
        // StringUtils.makePicUrl address, with universal_head shown until it arrives, and is
        // cropped to a circle; Glide is tied to the application context rather than this activity.
        mIvMachineHead.setImageResource(R.mipmap.machine_icon);
        Glide.with(UniApplication.getInstance())
                .load(StringUtils.makePicUrl(userResult.getUimage()))
                .placeholder(R.mipmap.universal_head)
                .transform(new GlideCircleTransform(BattleMachineResultActivity.this))
                .into(mIvUserHead);
    }

    @Override
    public void initParams() {
        machineResult = (BattleResultBean) getIntent().getSerializableExtra("competitor");
        userResult = (BattleResultBean) getIntent().getSerializableExtra("user");
    }

    @Override
    public void initView() {
        initToolbar();
        // Stored answers are submitted only when the paper's list has entries, and the reply
        // listener does nothing with a successful result.
        PaperBean paperBean = PaperBean.load();
        if (paperBean != null && paperBean.getList() != null && paperBean.getList().size() > 0) {
            RequestManager.getInstance().call(new ReplyApi(
                    new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), paperBean.getList()), respRepListener, errorListener));
        }
        // datas must exist before the adapter, which keeps this same list for the result listener
        // to fill.
        datas = new ArrayList<>();
        mRecyclerAdapter = new RecyclerMachineResultAdapter(BattleMachineResultActivity.this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BattleMachineResultActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_machine_result;
    }
}
