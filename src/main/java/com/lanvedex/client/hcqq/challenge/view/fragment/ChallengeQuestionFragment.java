/*
 * Builds question fragments for the challenge flow and handles their submit button. The factory
 * leaves the arguments bundle empty and sets the question, paper, start index and type directly on
 * fields inherited from BaseQuestionFragment.
 */
package com.lanvedex.client.hcqq.challenge.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class ChallengeQuestionFragment extends BaseQuestionFragment {

	public static ChallengeQuestionFragment getInstance(QuestionBean question,
			PaperBean paperBean, int start, String type) {
		ChallengeQuestionFragment mFragment = new ChallengeQuestionFragment();
		Bundle bundle = new Bundle();

		mFragment.setArguments(bundle);

		mFragment.questionBean = question;
		mFragment.index = start;
		mFragment.paperBean = paperBean;
		mFragment.type = type;
		return mFragment;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Choice mode is set to 0 before doSubmit runs. After that, the host activity is
			// called with a null bundle, but only if it implements FragmentCallBack.
			mAdapter.setChoiseMode(0);
			doSubmit();
			if (getActivity() instanceof FragmentCallBack) {
				FragmentCallBack activity = (FragmentCallBack) getActivity();
				activity.callbackFun1(null);
			}

			break;

		default:
			break;
		}
	}  
}
