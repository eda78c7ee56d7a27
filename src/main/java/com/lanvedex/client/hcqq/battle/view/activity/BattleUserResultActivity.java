/*
 * Shows the ranking after a room battle. initView submits the replies that the question screen
 * saved in PaperBean and registers a WebSocketUtil message listener; it also shows an animated
 * waiting view while the list is empty. Two seconds after initData runs, the screen asks the
 * socket for the battle results. Replies are moved to the UI thread and parsed by onSucc and
 * praseRank into the adapter's list. The share menu item fills a ShareFragment with the subject
 * name and the score passed in by the question screen.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.EmptyRecyclerView;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.battle.model.BattleResultBean;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerUserResultAdapter;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：结束闯关
 */

public class BattleUserResultActivity extends BaseActivity {

    @Bind(R.id.recycler)
    EmptyRecyclerView mRecyclerView;
    @Bind(R.id.id_wait_view)
    View mWaitView;

    RecyclerUserResultAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; praseRank clears and refills it in place, so the adapter
     * keeps the same reference.
     */
    List<BattleResultBean> datas;
    ShareDialog shareDialog;

    /**
     * Shared WebSocketUtil instance; initView registers this screen's listener on it.
     */
    WebSocketUtil util;

    /**
     * Score and room number passed in the intent by BattleUserQuestionActivity; the score goes
     * into the share text.
     */
    int score;
    int roomnum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_user_result;
    }

    @Override
    public void onBackPressed() {
        // Back goes to BattleMainActivity, because the question screen was already finished.
        ActivityUtils.startActivity(this,BattleMainActivity.class);
        finish();
    }

    /**
     * Asks for the battle results over the socket; the answer arrives later through listener, not
     * as a return value.
     */
    public void getResonse() {
        util.send("{'type':'getPKResult'}");
    }

    /**
     * Text that is not valid JSON leaves json null and is ignored, so the list stays as it was.
     */
    public void onSucc(String response) {
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null){
            praseRank(json.optJSONObject("pkResults"));
        }
    }

    /**
     * Expects {pkResults:{list:[...]}}; each list entry is read as a string and deserialized with
     * Gson into a BattleResultBean. A missing object or list keeps the current rows, while an
     * empty list clears them.
     */
    void praseRank(JSONObject response){
        if (response != null) {
            JSONArray rank = response.optJSONArray("list");
            if (rank != null) {
                datas.clear();
                for (int i = 0; i < rank.length(); i++) {
                    BattleResultBean strs = GsonHelper.getDeserializer().fromJson(rank.optString(i), BattleResultBean.class);
                    datas.add(strs);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {

            try {
                // The dialog is created once and reused for later shares.
                if(shareDialog == null){
                    shareDialog = new ShareDialog(this);
                }
                shareDialog.show();


                // The label and link are set each time, so they carry the current score; the
                // subject name is URL-encoded as UTF-8 for the link.
                ShareFragment share = (ShareFragment) getSupportFragmentManager().findFragmentByTag("share");
                share.setShare(
                        String.format(getResources().getString(R.string.share_battle_label), UniApplication.getInstance().getUserInfo().getSubjectName(),""+score),
                        String.format(Constants.SHARE_PK_URL, URLEncoder.encode(UniApplication.getInstance().getUserInfo().getSubjectName(),"utf-8") ,""+score));

            } catch (UnsupportedEncodingException e) {
                // Java always supports UTF-8, so this branch does not run in practice.
                e.printStackTrace();
            }

            // Returning true marks the share item as handled; other items go to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void initData() {
        // The results request is sent two seconds after initData runs; until rows arrive, the
        // waiting view stays shown.
        mWaitView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getResonse();
            }
        },2000);
    }

    @Override
    public void initParams() {
        score = getIntent().getIntExtra("score",0);
        roomnum = getIntent().getIntExtra("room",0);
    }

    @Override
    public void initView() {
        initToolbar(R.string.battle_user_result_title);

        //发送提交作业
        PaperBean tempPaperBean =PaperBean.load();

        // The listener is registered before initData posts the delayed request, so the reply to
        // getResonse has a receiver.
        util = WebSocketUtil.getInstance();
        util.setMessageListener(listener);

        // Replies are submitted only when the loaded paper holds at least one; a missing or empty
        // paper sends nothing.
        if(tempPaperBean!=null && tempPaperBean.getList()!=null && tempPaperBean.getList().size()>0) {
            RequestManager.getInstance().call(new ReplyApi(new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), tempPaperBean.getList()), respRepListener, errorListener));
        }

        datas = new ArrayList<>();
        mAdapter = new RecyclerUserResultAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 6),SystemUtil.dip2px(this,4)));
        mRecyclerView.setAdapter(mAdapter);
        // mWaitView is shown in place of the list while datas is empty.
        mRecyclerView.setEmptyView(mWaitView);

        // 等待动画，三个图标依次渐变
        final Animation animationAlpha = AnimationUtils
                .loadAnimation(this, R.anim.anim_alpha);
        // The three icons start the same alpha animation at 0, 300 and 600 ms, so they fade one
        // after another; each delayed run loads its own Animation instance.
        mWaitView.findViewById(R.id.iv_one)
                .startAnimation(animationAlpha);

        mWaitView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation animationAlpha = AnimationUtils
                        .loadAnimation(BattleUserResultActivity.this, R.anim.anim_alpha);
                mWaitView.findViewById(R.id.iv_two)
                        .startAnimation(animationAlpha);
            }
        },300);

        mWaitView.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Animation animationAlpha = AnimationUtils
                        .loadAnimation(BattleUserResultActivity.this, R.anim.anim_alpha);
                mWaitView.findViewById(R.id.iv_three)
                        .startAnimation(animationAlpha);
            }
        },600);
    }


    Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
        @Override
        public void onResponse(NullResult comResult) {
            // The reply upload's result is not acted on; a success leads to nothing further here.
            if (HandleCode.requestSuccess()) {

            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            LogUtils.i("error.getMessage(): " + volleyError.getMessage());
        }
    };

    /**
     * Socket messages are handed to onSucc on the UI thread because praseRank changes the
     * adapter's data and notifies it.
     */
    WebSocketUtil.OnMessageListener listener = new WebSocketUtil.OnMessageListener() {
        @Override
        public void onMessage(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSucc(message);
                }
            });
        }
    };
}
