/*
 * Shows one battle room: its number, the connected users and the chosen question units, kept
 * current from messages pushed over the shared WebSocketUtil connection. initParams reads the room
 * and identity extras, initView builds the lists and the adapter, and initData opens the socket
 * and asks for the room state a second later. onSucc parses each server message into the users and
 * books lists, which getDatas rewraps as two rows for the adapter. Once the server marks the room
 * ready, the activity requests questions if none came with that message, and it opens the question
 * screen when they arrive.
 */
package com.lanvedex.client.hcqq.battle.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.gson.GsonHelper;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.base.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.DividerItemDecoration;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerBattleBookShowAdapter;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BattleUserRoomActivity extends BaseActivity implements View.OnClickListener, QuestionContract.View<QuestionBean> {

    @Bind(R.id.tv_roomnum)
    TextView mTvRoomNum;

    @Bind(R.id.tv_usernum)
    TextView mTvUserNum;

    @Bind(R.id.btn_start)
    Button mBtn;

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;


    /**
     * Room number from the intent, shown in mTvRoomNum and sent with the socket URI and with every
     * screen jump; it is 0 when the extra is missing.
     */
    int roomnum;
    /**
     * identity 1 shows the start button and lets adapter rows open the unit chooser. identity 0,
     * which the room-number screen passes, hides the button. The value is also the last segment of
     * the socket URI.
     */
    int identity;
    String units;
    /**
     * Mirrors isPKReady from the latest message and decides whether onSucc asks for questions.
     */
    boolean isReady;
    WebSocketUtil util;
    QuestionPresenter presenter;
    ArrayList<QuestionBean> questions;
    RecyclerBattleBookShowAdapter mAdapter;
    /**
     * datas holds the two rows the adapter shows; books and users are parsed from the latest
     * message and wrapped into those rows by getDatas.
     */
    List<BookBean> datas;
    List<BookBean> books;
    List<BookBean> users;
    IOSDialog dialog;


    @Override
    public void initParams() {
        roomnum = getIntent().getIntExtra("room", 0);
        identity = getIntent().getIntExtra("identity", 0);
    }

    /**
     * Builds both rows fresh on each call: a row with id "1" around the current books and a row
     * with id "2" around the current users.
     */
    public List<BookBean> getDatas() {
        List<BookBean> datas = new ArrayList<BookBean>();
        BookBean bean1 = new BookBean("1", "PK范围", books);
        BookBean bean2 = new BookBean("2", "PK用户", users);
        datas.add(bean1);
        datas.add(bean2);
        return datas;
    }

    @Override
    public void initView() {
        initToolbar(R.string.host_tab_battle);
        mTvRoomNum.setText(roomnum + "");
        // The lists must exist before getDatas runs, or the first rows would be built around null
        // lists.
        questions = new ArrayList<>();
        datas = new ArrayList<>();
        books = new ArrayList<>();
        users = new ArrayList<>();
        datas.addAll(getDatas());
        mAdapter = new RecyclerBattleBookShowAdapter(this, datas, identity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // Row clicks open the unit chooser only for identity 1; for identity 0 they do nothing.
        mAdapter.setmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (identity == 1) {
                    jump2Book();
                }
            }
        });

        // The presenter instance is not stored here; the presenter field is only filled through
        // setPresenter.
        new QuestionPresenter(this);

        // Identities other than 0 and 1 leave the button's layout visibility unchanged.
        switch (identity) {
            case 0:
                mBtn.setVisibility(View.GONE);
                break;
            case 1:
                mBtn.setVisibility(View.VISIBLE);
                break;
        }

        // onClick shows this dialog when start is pressed with no units chosen. Its single button
        // opens the unit chooser and dismisses the dialog, and tapping outside does not close it.
        dialog = new IOSDialog(this);
        dialog.content("请选择PK范围")
                .btnNum(1).btnText("确定")
                .dimEnabled(true).setCanceledOnTouchOutside(false);

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                jump2Book();
                dialog.cancel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_battle_room;
    }

    @Override
    public void initData() {
        // The socket is a process-wide singleton, so makebyRoom must run before connect. Setting
        // the listener here replaces any listener another screen registered.
        util = WebSocketUtil.getInstance();
        util.makebyRoom("" + roomnum,identity);
        util.setMessageListener(listener);
        util.connect();
        // The first state request goes out one second after connect. If the socket is then neither
        // open nor connecting, send retries every three seconds.
        mBtn.postDelayed(new Runnable() {
            @Override
            public void run() {
                getResonse();
            }
        }, 1000);

    }

    @OnClick({R.id.btn_start})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // Starting needs at least one chosen unit; otherwise the dialog prompts for one.
                if (books.size() > 0) {
                    setStart();
                } else {
                    dialog.show();
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result triggers a fresh state request so that newly chosen units appear;
        // the request code 11 from jump2Book is not checked.
        if (resultCode == RESULT_OK) {
            getResonse();
        }
    }

    /**
     * Passes the parsed questions, the room and the current user count to the question screen.
     */
    void jump2Question() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("datas", questions);
        bundle.putInt("room", roomnum);
        if (users != null) {
            bundle.putInt("users", users.size());
        }
        ActivityUtils.startActivity(BattleUserRoomActivity.this, BattleUserQuestionActivity.class, bundle);
    }

    void jump2Book() {
        Bundle bundle = new Bundle();
        bundle.putInt("room", roomnum);
        ActivityUtils.startActivityForResult(BattleUserRoomActivity.this, BattleUserBookActivity.class, bundle, 11);
    }

    /**
     * Sent after connecting and after the unit chooser returns; the reply comes back through
     * listener and onSucc.
     */
    public void getResonse() {
        util.send("{'type':''}");
    }

    public void getQuestions() {
        util.send("{'type':'getPK10Questions'}");
    }

    public void setStart() {
        util.send("{'type':'startPK'}");
    }

    /**
     * The client may call this on the socket's own thread, so handling is posted with
     * runOnUiThread before any view is touched.
     */
    WebSocketUtil.OnMessageListener listener = new WebSocketUtil.OnMessageListener() {
        @Override
        public void onMessage(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first closing text must match exactly, while the other two only need to
                    // appear in the message; each of them ends the screen after a toast. Every
                    // other message is treated as room-state JSON.
                    if ("房间解散".equals(message) || message.contains("pk进行中") || message.contains("房间号不存在")) {
                        ActivityUtils.toast("message--->" + message);
                        finish();
                    } else {
                        onSucc(message);
                    }
                }
            });
        }
    };

    /**
     * A message that is not JSON only prints a stack trace and changes nothing. A valid one
     * replaces users and books only when their arrays are present, then rebuilds the two rows and
     * refreshes the adapter.
     */
    public void onSucc(String response) {
        JSONObject json = null;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json != null) {
            isReady = json.optBoolean("isPKReady");
            praseUser(json.optJSONArray("userList"));
            praseBook(json.optJSONArray("pkList"));
            units = json.optString("units_id");
            mTvUserNum.setText("" + users.size());
            datas.clear();
            datas.addAll(getDatas());
            mAdapter.syncTempDatas(datas);
            mAdapter.notifyDataSetChanged();
            // Example: isPKReady true without pkQuestionsList makes praseQuestion return false, so
            // getPK10Questions is sent. A later message whose pkQuestionsList has a list fills
            // questions and opens the question screen instead. When isPKReady is false, no
            // questions are requested.
            if (isReady && !praseQuestion(json.optJSONObject("pkQuestionsList"))) {
                getQuestions();
            }
        }
    }

    /**
     * StringUtils.getName builds each user's label from uname and uphone; a missing array keeps
     * the previous users.
     */
    void praseUser(JSONArray response) {
        if (response != null) {
            users.clear();
            for (int i = 0; i < response.length(); i++) {
                users.add(new BookBean(StringUtils.getName(response.optJSONObject(i).optString("uname"), response.optJSONObject(i).optString("uphone"))));
            }
        }
    }

    void praseBook(JSONArray response) {
        if (response != null) {
            books.clear();
            for (int i = 0; i < response.length(); i++) {
                books.add(new BookBean(response.optJSONObject(i).optString("unit_name")));
            }
        }
    }

    /**
     * Returns true only when pkQuestionsList has a list array. GsonHelper deserializes each
     * element into a QuestionBean, and then the question screen opens at once. An empty list still
     * returns true and opens the screen with no questions.
     */
    boolean praseQuestion(JSONObject response) {
        JSONArray ques;
        if (response != null) {
            ques = response.optJSONArray("list");
            if (ques != null) {
                questions.clear();
                for (int i = 0; i < ques.length(); i++) {
                    questions.add(GsonHelper.getDeserializer().fromJson(ques.optString(i), QuestionBean.class));
                }
                jump2Question();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared socket and blocks until the close finishes.
        util.close();
    }

    /**
     * A non-null array replaces the questions and opens the question screen, the same end state
     * that praseQuestion reaches.
     */
    @Override
    public void doShow(int type, QuestionBean[] datas) {
        if (datas != null) {
            questions.clear();
            for (int i = 0; i < datas.length; i++) {
                questions.add(datas[i]);
            }
            jump2Question();
        }
    }

    @Override
    public void complateLoaded() {

    }

    @Override
    public void setPresenter(QuestionContract.Presenter presenter) {
        this.presenter = (QuestionPresenter) presenter;
    }

}
