package com.lanvedex.client.hcqq.learn.view.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;

/**
 * One knowledge card page. The front face is a child CardPositiveFragment; a tap turns the card
 * to its back face, whose tv_btn goes to the card's exercises or marks the card as mastered
 * (the host decides, through callbackFun2 {"data": card}). Each turn is reported to the host
 * through callbackFun1 {"value": true when the front shows}, and the pager passes that value back
 * to getInstance, so a recreated page opens on the same face.
 */
public class CardFragment extends BaseFragmentAnim implements View.OnClickListener {

    @Bind(R.id.lyt_positive)
    View mLytPositive;
    @Bind(R.id.lyt_negative)
    View mLytNegative;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_btn)
    TextView mTvBtn;

    CardBean bean;
    LearnModel model;
    /**
     * true 正面, false 背面
     */
    boolean isPositive = true;
    /**
     * 知识卡王者: the card is only shown, it does not turn.
     */
    boolean isLords;
    CardPositiveFragment positive;

    /**
     * The values are also kept in the arguments, for a fragment the framework recreates.
     */
    public static CardFragment getInstance(CardBean card, LearnModel model, boolean isPositive) {
        CardFragment fragment = new CardFragment();
        Bundle bdl = new Bundle();
        bdl.putSerializable("card", card);
        bdl.putSerializable("model", model);
        bdl.putBoolean("value", isPositive);
        fragment.setArguments(bdl);
        fragment.bean = card;
        fragment.model = model;
        fragment.isPositive = isPositive;
        return fragment;
    }

    /**
     * 刷新卡片的掌握状态
     */
    public void refrashData(CardBean card) {
        bean = card;
        if (positive != null) {
            positive.setData(card);
        }
    }

    public void showLords() {
        isLords = true;
        if (positive != null) {
            positive.showLords();
        }
    }

    public void hide() {
        if (positive != null) {
            positive.hide();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    public void initView() {
        if (bean == null) {
            bean = (CardBean) getArguments().getSerializable("card");
            model = (LearnModel) getArguments().getSerializable("model");
            isPositive = getArguments().getBoolean("value", true);
        }
        // A page restored by the pager gets its front face back from the child FragmentManager.
        positive = (CardPositiveFragment) getChildFragmentManager().findFragmentByTag("positive");
        if (positive == null) {
            positive = CardPositiveFragment.getInstance(bean, model);
            getChildFragmentManager().beginTransaction().add(R.id.lyt_positive, positive, "positive").commitNow();
        }
    }

    @Override
    public void initData() {
        if (bean == null) {
            return;
        }
        mTvName.setText(bean.getCard_name());
        mTvBtn.setText(bean.hasQuestion() ? "去练习" : "已掌握");
        showFace();
    }

    @Override
    public void initListener() {

    }

    void showFace() {
        mLytPositive.setVisibility(isPositive ? View.VISIBLE : View.GONE);
        mLytNegative.setVisibility(isPositive ? View.GONE : View.VISIBLE);
    }

    /**
     * 翻转卡片: the face changes at once and the new face turns in.
     */
    void turn() {
        isPositive = !isPositive;
        showFace();
        ObjectAnimator.ofFloat(isPositive ? mLytPositive : mLytNegative, "rotationY", -90f, 0f).setDuration(300).start();
        Bundle bundle = new Bundle();
        bundle.putBoolean("value", isPositive);
        ((FragmentCallBack) getActivity()).callbackFun1(bundle);
        if (!isPositive && getActivity() instanceof LearnActivity) {
            // The guide to tv_btn needs the back face laid out.
            mTvBtn.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() instanceof LearnActivity) {
                        ((LearnActivity) getActivity()).showTipView();
                    }
                }
            });
        }
    }

    @OnClick({R.id.lyt_positive, R.id.lyt_negative, R.id.tv_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_positive:
            case R.id.lyt_negative:
                if (!isLords) {
                    turn();
                }
                break;
            case R.id.tv_btn:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                ((FragmentCallBack) getActivity()).callbackFun2(bundle);
                break;
        }
    }
}
