/*
 * Shows one exam subject as a card and, when it is tapped, makes that subject the user's current
 * one. The bean arrives through getInstance or setData. initView writes the bean's name and grade
 * into the text views and picks a head image from its id. A tap copies the id, name and grade into
 * the application's user info, saves it and leaves the screen with a back press.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.learn.model.ExamBean;

@Deprecated
public class ExamFragment extends BaseFragment implements View.OnClickListener {

    public ExamFragment() {
        // Required empty public constructor
    }
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_head)
    ImageView mIvHead;

    ExamBean bean;

    public static ExamFragment getInstance(ExamBean bean) {
        ExamFragment fragment = new ExamFragment();
        Bundle bdl = new Bundle();
        fragment.setArguments(bdl);
        fragment.bean = bean;
        return fragment;
    }

    @OnClick(R.id.lyt_body)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyt_body:
                if (bean == null) {
                    break;
                }
                // The user info is saved before the back press, so the choice is stored before the
                // fragment leaves.
                UniApplication.getInstance().getUserInfo().setSubject(bean.getId());
                UniApplication.getInstance().getUserInfo().setSubjectName(bean.getName());
                UniApplication.getInstance().getUserInfo().setGrade(bean.getGrade());
                UniApplication.getInstance().getUserInfo().save();
                getActivity().onBackPressed();
                break;
        }
    }
    /**
     * Only replaces the field; the views show the new bean only when initView runs after this
     * call.
     */
    public void setData(ExamBean bean)
    {
        this.bean=bean;
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        if(bean!=null)
        {
            mTvTitle.setText(bean.getName());
            mTvContent.setText(bean.getGrade());
            // The id's remainder modulo 3 picks the colour: for example, id "7" gives 1 and the
            // yellow image.
            switch (StringUtils.parseInt(bean.getId())%3) {
                case 0:
                    mIvHead.setImageResource(R.drawable.exam_green);
                    break;
                case 1:
                    mIvHead.setImageResource(R.drawable.exam_yellow);
                    break;
                case 2:
                    mIvHead.setImageResource(R.drawable.exam_blue);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subject;
    }

}
