/*
 * Runs the battle home screen's three buttons: the machine battle and joining by number each open
 * their own screen directly. Creating a room first shows a progress dialog, then sends a
 * create-room request. Its two listeners share the job of closing that dialog, and only a
 * successful answer carrying a room number leads on into the room screen.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.UtilMethod;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.battle.request.BattleCreateRoomApi;

import org.json.JSONObject;

/**
 * 对战首页: battle against the machine, create a room as its host, or join a room by its number.
 * The room result screen comes back here.
 */
public class BattleMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The server answers createRoom with the new room's number under "roomNo". The host enters
     * the room with identity 1, which shows the start button and lets the host pick the PK range.
     */
    Response.Listener<JSONObject> respCreateListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            UtilMethod.dismissProgressDialog(BattleMainActivity.this);
            // Both the shared request status check and a non-null body must pass before the room
            // number is read; otherwise the dialog just closes and the user stays here.
            if (HandleCode.requestSuccess() && response != null) {
                int roomnum = StringUtils.parseInt(response.optString("roomNo"));
                // A room number of 0 is taken as no room, so no screen opens; for example, a
                // roomNo of "1024" opens room 1024 as its host.
                if (roomnum != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("room", roomnum);
                    bundle.putInt("identity", 1);
                    ActivityUtils.startActivity(BattleMainActivity.this, BattleUserRoomActivity.class, bundle);
                }
            }
        }
    };

    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On a failed request the error is only logged and the dialog closed, so the user can
            // tap create again.
            LogUtils.i("error.getMessage(): " + error.getMessage());
            UtilMethod.dismissProgressDialog(BattleMainActivity.this);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_main;
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_tab_battle);
    }

    /**
     * Butter Knife routes taps on the three buttons to onClick, and the view ID picks the branch.
     */
    @OnClick({R.id.btn_machine, R.id.btn_create, R.id.btn_join})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_machine:
                ActivityUtils.startActivity(this, BattleMachineActivity.class);
                break;
            case R.id.btn_create:
                // The dialog goes up before the call because each of respCreateListener and
                // errorListener dismisses it when the request ends.
                UtilMethod.showProgressDialog(this);
                RequestManager.getInstance().call(new BattleCreateRoomApi(new BattleCreateRoomApi.BattleCreateRoomParams(), respCreateListener, errorListener));
                break;
            case R.id.btn_join:
                ActivityUtils.startActivity(this, BattleUserRoomNoActivity.class);
                break;
            default:
                break;
        }
    }
}
