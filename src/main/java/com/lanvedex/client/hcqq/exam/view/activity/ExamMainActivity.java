/*
 * Supplies the exam main layout to BaseActivity. When the view is set up, it looks up the fragment
 * tagged "exam" in the support fragment manager and casts it to ExamMainFragment.
 */
package com.lanvedex.client.hcqq.exam.view.activity;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.exam.view.fragment.ExamMainFragment;

public class ExamMainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_main;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        ExamMainFragment mMainFragment = (ExamMainFragment) getSupportFragmentManager().findFragmentByTag("exam");
    }

}
