/*
 * Shows a three-column grid of knowledge cards and lets the user narrow it by star rating and by
 * completion. Cards come from the launching intent or, when none were passed, from one of two
 * network requests chosen by the model. Two lists share the work: tempall keeps every card, while
 * datas is the list the adapter displays, so filter rebuilds datas from tempall whenever the
 * rating popup or the switch changes level or isAll. Tapping a card opens the learning screen for
 * it and closes this one.
 */
package com.lanvedex.client.hcqq.learn.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.bag.request.api.BagCardApi;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerFootBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnDic;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.request.api.CardApi;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerCardGroupAdapter;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerRatbarAdapter;
import com.lanvedex.client.hcqq.learn.view.popup.QuestionPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 知识卡
 */
public class CardGroupActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_ratbar)
    TextView mTvRatbar;

    @Bind(R.id.iv_ratbar)
    ImageView mIvRatbar;

    @Bind(R.id.tv_undo)
    TextView mTvUndo;

    @Bind(R.id.switch_undo)
    Switch mSwitch;

    /**
     * The adapter is built on datas itself, so after initView datas must be changed in place,
     * never reassigned.
     */
    RecyclerCardGroupAdapter subjectAdapter;
    RecyclerRatbarAdapter ratbarAdapter;

    List<CardBean> datas;
    LearnModel      model;

    /**
     * Volley请求相关
     */
    Response.Listener<CardBean[]> respLearnQuesListener = new Response.Listener<CardBean[]>() {
        @Override
        public void onResponse(final CardBean[] response) {
            if (HandleCode.requestSuccess()) {
                datas.clear();
                tempall.clear();
                if (response != null) {
                    for (int i = 0; i < response.length; i++) {
                        datas.add(response[i]);
                        tempall.add(response[i]);
                    }
                }
                subjectAdapter.notifyDataSetChanged();
            }
        }
    };
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i("error.getMessage(): " + error.getMessage());
        }
    };

    @Override
    public void initParams() {
        // Either extra may be absent and leave null here; initView replaces a null datas with an
        // empty list.
        datas = (List<CardBean>) getIntent().getSerializableExtra("data");
        model = (LearnModel) getIntent().getSerializableExtra("model");
    }

    @Override
    public void initView() {
        initToolbar("知识卡");

        if (datas == null) {
            datas = new ArrayList();
        }
        // tempall is a separate list holding the same cards, so filter can clear datas without
        // losing any of them.
        tempall = new ArrayList<>();
        tempall.addAll(datas);

        subjectAdapter = new RecyclerCardGroupAdapter(this, datas, model);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(
                SystemUtil.dip2px(this, 4), SystemUtil.dip2px(this, 4)));
        mRecyclerView.setAdapter(subjectAdapter);
        subjectAdapter.addFooter(0);
        subjectAdapter.setOnItemClickListener(new RecyclerFootBaseAdapter.OnItemClickListener<CardBean>() {
            @Override
            public void onItemClick(View view, int position, CardBean data) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("card", data);
                bundle.putSerializable("model", model);
                ActivityUtils.startActivity(CardGroupActivity.this, LearnActivity.class, bundle);
                // Finishing removes this grid from the back stack, so returning from the learning
                // screen does not land here.
                finish();
            }
        });

        makeCardPopup();
    }

    @Override
    public void initData() {
        // Checked shows only cards not yet completed and unchecked shows all; either way the grid
        // is rebuilt at once.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvUndo.setText("未完成学习");
                    isAll = false;
                } else {
                    isAll = true;
                    mTvUndo.setText("全部");
                }

                filter();
            }
        });

        // Fetches only when no cards arrived with the intent, and relies on initView having
        // replaced a null datas. hasUnit picks CardApi, otherwise BagCardApi; both are keyed by
        // the model id and feed the same listeners.
        if (datas.size() == 0) {
            if (model.hasUnit()) {
                RequestManager.getInstance().call(new CardApi(new CardApi.CardParams(
                        model.getId()), respLearnQuesListener, errorListener));
            } else {
                RequestManager.getInstance().call(new BagCardApi(new BagCardApi.BagCardParams(
                        model.getId()), respLearnQuesListener, errorListener));
            }
        }
    }

    PopupWindow cardPopup;

    /**
     * Builds the rating popup once; each row it shows maps to a level for filter.
     */
    void makeCardPopup() {
        ratbarAdapter = new RecyclerRatbarAdapter(this);
        cardPopup = QuestionPopup.makePopupCard(this, ratbarAdapter);
        ratbarAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // Row 0 clears the rating filter (level 0 matches every card) and shows the title
                // in place of the rating image.
                if (position == 0) {
                    findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
                    mIvRatbar.setVisibility(View.GONE);
                    level = 0;
                } else {
                    // Other rows count down from 5: row 1 gives level 5 and row 5 gives level 1;
                    // the same value picks the image shown.
                    level = 6 - position;

                    findViewById(R.id.tv_title).setVisibility(View.GONE);
                    mIvRatbar.setVisibility(View.VISIBLE);
                    mIvRatbar.setImageResource(LearnDic.getRatingImage(6 - position + ""));
                }

                filter();
                cardPopup.dismiss();
            }
        });
        // Restores the full window opacity that was dimmed when the popup opened, however the
        // popup is dismissed.
        cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_card_group;
    }

    @Override
    @OnClick({
            R.id.lyt_ratbar
    })
    public void onClick(View v) {
        switch (v.getId()) {
            /**选择星级*/
            case R.id.lyt_ratbar:
                // Opens the popup 10dp below the rating text and dims the window to half opacity;
                // the dismiss listener undoes the dimming.
                cardPopup.showAsDropDown(mTvRatbar, SystemUtil.dip2px(this, 0), SystemUtil.dip2px(this, 10));
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                break;
        }
    }

    /**
     * The full card set; filter reads only from here and never changes it.
     */
    List<CardBean> tempall;
    /**
     * 0 means no rating filter; any other value needs an exact match with a card's parsed level.
     */
    int   level = 0;
    boolean isAll = true;

    /**
     * Rebuilds datas from tempall with both conditions at once. Example: with level 3 and isAll
     * false, a card with level "3" and is_complete "0" is kept, one with is_complete "1" is
     * dropped, and any card of level "4" is dropped whatever its completion.
     */
    void filter() {
        datas.clear();
        for (CardBean bean : tempall) {
            boolean con = (level == 0 || StringUtils.parseInt(bean.getLevel()) == level)
                    && (isAll || StringUtils.parseInt(bean.getIs_complete()) != 1);
            if (con) {
                datas.add(bean);
            }
        }

        subjectAdapter.notifyDataSetChanged();
    }
}
