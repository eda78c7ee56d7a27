/*
 * Shows one battle question and its answer options in a list, and reports the player's choice to
 * the host activity. initView creates the list, the adapter and a choice listener. setDatas then
 * loads a question into the shared datas list that the adapter reads. A pick locks the list,
 * builds a ReplyBean marking the answer right or wrong, and passes it in a Bundle under "data"
 * through the activity's FragmentCallBack.
 */
package com.lanvedex.client.hcqq.battle.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerBattleQuesAdapter;
import com.lanvedex.client.hcqq.learn.model.AnswerBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;

import java.util.ArrayList;
import java.util.List;

public class BattleQuestionFragment extends BaseFragment {

    @Bind(R.id.tv_question)
    TextView mTvQuestion;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * This is the same list instance the adapter was given, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<AnswerBean> datas;
    RecyclerBattleQuesAdapter mAdapter;
    QuestionBean bean;

    /**
     * Must run after initView, which creates datas and mAdapter. A null question empties the
     * option list, and checked state is reset on each call.
     */
    public void setDatas(QuestionBean rowsBean) {
        bean = rowsBean;
        datas.clear();
        if (bean != null) {
            // Turns literal backslash-n sequences in the question text into real line breaks, then
            // appends the year info.
            mTvQuestion.setText(rowsBean.getQuestion_name().replace("\\n", "\n")+rowsBean.getYearQuestion());
            datas.addAll(bean.getAnswers());
        }
        mAdapter.setChoiseMode(2);
        mAdapter.cleanChecked();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        datas = new ArrayList<>();
        mAdapter = new RecyclerBattleQuesAdapter(getActivity(), datas);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 0)));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<AnswerBean>() {
            @Override
            public void onItemClick(View view, int position, AnswerBean data) {
                // lock the answers once one has been chosen
                mAdapter.setChoiseMode(0);
                Bundle bundle = new Bundle();
                // Status starts as "0". A right pick sets it to "1", and a wrong one also records
                // the adapter's reply as the error answer.
                ReplyBean replyBean = new ReplyBean(bean.getId(), "0");
                if (mAdapter.isRight(bean.getRight_answer())) {
                    replyBean.setStatus("1");
                } else {
                    replyBean.setStatus("0");
                    replyBean.setError_answer(mAdapter.getReply());
                }
                // Wrapped in a Bundle for the host, which must implement FragmentCallBack or the
                // cast throws ClassCastException.
                bundle.putSerializable("data", replyBean);
                ((FragmentCallBack) getActivity()).callbackFun1(bundle);
            }
        });
        // Lets long question text scroll inside the TextView.
        mTvQuestion.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_battle_question;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
