/*
 * Lets a user type a room number and join that room. Typed text is mirrored into pwdDatas, one
 * string per character, and the five-column RecyclerKeyboardAdapter displays it. Tapping a cell
 * only refocuses the input and shows the soft keyboard. Once the adapter's data reaches five
 * characters, doJoin validates it and opens the room screen as identity 0. A Volley response
 * listener offers the same jump from a server reply that carries roomNo.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerKeyboardAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BattleUserRoomNoActivity extends BaseActivity {

    @Bind(R.id.et_none)
    EditText mEtNone;

    @Bind(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * The adapter was built around this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<String> pwdDatas = new ArrayList<>();

    RecyclerKeyboardAdapter mAdapter;

    @Override
    public void initView() {
        initToolbar(R.string.host_tab_battle);
        mAdapter = new RecyclerKeyboardAdapter(this, pwdDatas);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4.0f)));
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                mEtNone.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEtNone, 0);
            }
        });
        // Asks for the keyboard as the screen opens, without resizing or panning the layout. The
        // input gets focus half a second later.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mEtNone.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEtNone.requestFocus();
            }
        }, 500);
        mEtNone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing five digits refills the list with five one-character entries,
                // one per digit.
                pwdDatas.clear();
                for (int i = 0; i < s.toString().length(); i++) {
                    pwdDatas.add(s.charAt(i) + "");
                }
                // doJoin runs on every change while getData() has five or more characters, not
                // only when the fifth is typed. The adapter is refreshed after the jump has been
                // started.
                if (mAdapter.getData().length() >= 5) {
                    doJoin();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * prepare throws for empty data, and the error text is shown as a toast. Otherwise
     * StringUtils.parseInt turns the digit string into the room extra.
     */
    void doJoin() {
        try {
            prepare();
            Bundle bundle = new Bundle();
            bundle.putInt("room", StringUtils.parseInt(mAdapter.getData()));
            bundle.putInt("identity", 0);
            ActivityUtils.startActivity(BattleUserRoomNoActivity.this, BattleUserRoomActivity.class, bundle);
        } catch (RegexException e) {
            ActivityUtils.toast(e.getMessage());
        }
    }

    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mAdapter.getData())) {
            throw new RegexException("请输入房间号");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_user_roomno;
    }

    Response.Listener<JSONObject> respJoinListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            // Jumps only when HandleCode.requestSuccess() is true, the body is non-null and roomNo
            // parses to a non-zero number; any other reply is ignored.
            if (HandleCode.requestSuccess() && response != null) {
                int roomnum = StringUtils.parseInt(response.optString("roomNo"));
                if (roomnum != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("room", roomnum);
                    bundle.putInt("identity", 0);
                    ActivityUtils.startActivity(BattleUserRoomNoActivity.this, BattleUserRoomActivity.class, bundle);
                }
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Failed requests are only logged.
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

}
