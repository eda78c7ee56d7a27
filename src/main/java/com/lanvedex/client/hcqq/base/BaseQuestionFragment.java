/*
 * Fragment that shows one question (plain text or HTML) with its choice list, analysis panel and
 * submit/issue buttons, acting as the view for a QuestionPresenter. initView builds the adapter
 * over the datas list, and initData must run after it: it refills that same list, picks single or
 * multiple choice mode and replays the stored reply and analysis flags. Submitting scores the
 * selection into a ReplyBean added to the shared PaperBean. showReply later reads that bean back
 * to mark the chosen options.
 */
package com.lanvedex.client.hcqq.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.listener.FragmentCallBack;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exam.view.mvp.QuestionContract;
import com.lanvedex.client.hcqq.exam.view.mvp.QuestionPresenter;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueCreateDialogFragment;
import com.lanvedex.client.hcqq.learn.model.AnswerBean;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerChoiceQuestionAdapter;
import com.lanvedex.client.hcqq.learn.view.widget.IssueDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseQuestionFragment extends BaseFragmentAnim implements QuestionContract.View, View.OnClickListener {
	/**
	 * Zero-based position of this question; getSerial shows it plus one.
	 */
	protected int index;
	protected QuestionBean questionBean;
	protected RecyclerChoiceQuestionAdapter mAdapter;
	protected List<AnswerBean> datas;

	@Bind(R.id.recycler)
	protected RecyclerView mRecyclerView;
	@Bind(R.id.lyt_analysis)
	protected View mLytAnalysis;
	@Bind(R.id.tv_answer)
	protected TextView mTvAnswer;
	@Bind(R.id.btn_issue)
	protected Button mBtnIssue;
	@Bind(R.id.btn_submit)
	protected TextView mBtnSubmit;
	protected QuestionContract.ShowBtn isShowBtn;
	protected PaperBean paperBean;
	/**
	 * Passed into every ReplyBean built by doSubmit; it stays "2" unless setType is called first.
	 */
	protected String type = "2";

	public void setType(String type) {
		this.type = type;
	}

	public BaseQuestionFragment() {
		new QuestionPresenter(this);
	}

	/**
	 * The arguments Bundle is left empty; the question, paper and position are held only in
	 * fields.
	 */
	public static BaseQuestionFragment getInstance(QuestionBean data, PaperBean paperBean, int strat) {
		BaseQuestionFragment fragment = new BaseQuestionFragment();
		Bundle bdl = new Bundle();
		fragment.setArguments(bdl);
		fragment.questionBean = data;
		fragment.index = strat;
		fragment.paperBean =paperBean;
		return fragment;
	}

	/**
	 * These flags are stored even when no view exists yet, so that initData can reapply them once
	 * the views are built.
	 */
	protected boolean isAnalysis;
	protected boolean isReply;

	/**
	 * Scores the current selection against getRight_answer. A right answer records status "1". A
	 * wrong one records "0" together with the adapter's reply string. With no paperBean the result
	 * is built and then dropped.
	 */
	protected void doSubmit() {
		ReplyBean replyBean = new ReplyBean(questionBean.getId(),type);
		if (mAdapter.isRight(questionBean.getRight_answer())) {
			replyBean.setStatus("1");
		} else {
			replyBean.setStatus("0");
			replyBean.setError_answer(mAdapter.getReply());
		}
		if (paperBean!=null){
			paperBean.add(replyBean);
		}
	}

	/**
	 * Created lazily on the first issue click and reused afterwards.
	 */
	IssueDialog analysisDialog;
	@Override
	@OnClick({R.id.btn_submit, R.id.btn_issue})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				// Reveals the answers and applies choice mode 0 before scoring, the same pair of
				// calls that makeReply uses. The presenter then switches the buttons and shows the
				// analysis, and a FragmentCallBack activity is told to move on.
				mAdapter.setOpen();
				mAdapter.setChoiseMode(0);
				doSubmit();
				mPresenter.setButton(QuestionContract.ShowBtn.Issue);
				mPresenter.setAnalysis(true);
				if (this.getActivity() instanceof FragmentCallBack) {
					((FragmentCallBack) this.getActivity()).callbackFun1(null);
				}
				break;
			case R.id.btn_issue:
				if (analysisDialog==null) {
					analysisDialog =new IssueDialog(getActivity());
				}
				// Looks up an already-attached fragment tagged "issue" to pass it this question's
				// id before the dialog opens.
				IssueCreateDialogFragment fragment = (IssueCreateDialogFragment) getFragmentManager().findFragmentByTag("issue");
				fragment.setQuestionId(questionBean.getId());
				analysisDialog.show();
				break;
			// Reached only through the question image, which SetContent registers with this
			// listener when a picture is present.
			case R.id.iv_question:
				startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), /*saveImgDir*/null,/*currentImg*/StringUtils.makePicUrl(questionBean.getPic_path())));
				break;
		}
	}

	/**
	 * Assigned only through setPresenter; the constructor hands this view to a new
	 * QuestionPresenter but keeps no reference to it itself.
	 */
	public QuestionContract.Presenter mPresenter;

	@Override
	public void setPresenter(Object presenter) {
		mPresenter = (QuestionContract.Presenter) presenter;
	}

	public QuestionContract.Presenter getmPresenter() {
		return mPresenter;
	}

	@Override
	public void showBgTheme(int bgTheme) {
		if (getView() != null) {
			getView().setBackgroundColor(bgTheme);
		}
	}


	@Override
	public String getSerial() {
		// For example, index 0 passes 1 to makeGdPeriod, and the result gets the "、" suffix.
		return StringUtils.makeGdPeriod(index + 1) + "、";
	}

	public String getYear() {
		// Wraps the year label in parentheses, or returns an empty string when there is none.
		return StringUtils.isNotEmpty(questionBean.getYearQuestion()) ? "(" + questionBean.getYearQuestion() + ")" : "";
	}

	//显示解析
	@Override
	public void showAnalysis(boolean isAnalysis) {
		this.isAnalysis = isAnalysis;
		if (this.baseview != null) {
			if (isAnalysis) {
				mLytAnalysis.setVisibility(View.VISIBLE);
			} else {
				mLytAnalysis.setVisibility(View.GONE);
			}
		}
	}


	//显示回答
	@Override
	public void showReply(boolean isReply) {
		this.isReply = isReply;
		// Only the first ReplyBean in the paper whose question_id matches this question is
		// applied.
		if (this.baseview != null && isReply && paperBean!=null) {
			if (paperBean!=null && paperBean.getList()!=null && paperBean.getList().size()>0){
				for (ReplyBean bean:paperBean.getList()){
					if (questionBean.getId().equals(bean.getQuestion_id())){
						makeReply(bean);
						break;
					}
				}
			}
		}
	}

	//按钮
	@Override
	public void showButton(QuestionContract.ShowBtn showBtn) {
		// Remembered even when there is no view; the button visibility changes only if the view
		// exists.
		isShowBtn = showBtn;
		if (this.baseview != null) {
			switch (showBtn) {
				case Submit:
					mBtnSubmit.setVisibility(View.VISIBLE);
					mBtnIssue.setVisibility(View.GONE);
					break;
				case Issue:
					mBtnSubmit.setVisibility(View.GONE);
					mBtnIssue.setVisibility(View.GONE);
					break;
				case NONE:
					mBtnSubmit.setVisibility(View.GONE);
					mBtnIssue.setVisibility(View.GONE);
					break;
			}
		}
	}

	@Override
	public void next() {
		((FragmentCallBack) this.getActivity()).callbackFun1(null);
	}

	/**
	 * Reveals the adapter's answers and marks options as selected in its getSp() map. When the
	 * status is "1" the correct answer's letters are marked, otherwise the recorded wrong answer's
	 * letters are marked.
	 */
	private void makeReply(ReplyBean bean) {
		if (mAdapter != null) {
			mAdapter.setOpen();
			mAdapter.setChoiseMode(0);
		}
		if (bean != null) {
			int[] index = null;
			if (bean.getStatus().equals("1")) {
				index = getIndexfromReply(questionBean.getRight_answer());
			} else if (StringUtils.isNotEmpty(bean.getError_answer())) {
				index = getIndexfromReply(bean.getError_answer());
			}
			if (index != null) {
				for (int i = 0; i < index.length; i++) {
					mAdapter.getSp().put(index[i], true);
				}
			}
		}
	}

	//根据回答获取左边下标
	private int[] getIndexfromReply(String reply) {
		// Strips "、" separators and upper-cases the string, then maps A–E to 0–4. For example,
		// "a、c" becomes "AC", which gives [0, 2]. Any other character leaves the default 0 in its
		// slot.
		reply = reply.replace("、","").toUpperCase();
		char[] chars = reply.toCharArray();
		int[] index = new int[chars.length];
		for (int i = 0; i < chars.length; i++) {
			if ('A' == chars[i]) {
				index[i] = 0;
			} else if ('B' == chars[i]) {
				index[i] = 1;
			} else if ('C' == chars[i]) {
				index[i] = 2;
			} else if ('D' == chars[i]) {
				index[i] = 3;
			} else if ('E' == chars[i]) {
				index[i] = 4;
			}
		}
		return index;
	}

	@Override
	public void initListener() {
		// In show type 1 (set for type "1" questions), tapping an option clicks submit at once. In
		// show type 2, submit is enabled only while the adapter's reply string is non-empty.
		mAdapter.setChoiceListener(new RecyclerBaseAdapter.OnItemClickListener<AnswerBean>() {
			@Override
			public void onItemClick(View view, int position, AnswerBean data) {
				if (mAdapter.getShowType() == 1) {
					findViewById(R.id.btn_submit).performClick();
				} else if (mAdapter.getShowType() == 2) {
					if (StringUtils.isNotEmpty(mAdapter.getReply())){
						mBtnSubmit.setEnabled(true);
					}else{
						mBtnSubmit.setEnabled(false);
					}
				}
			}
		});
	}

	//设置主题
	public void SetContent(boolean isWeb) {
		// A ViewStub can be inflated only once, so SetContent must run at most once per view. The
		// text and web branches fill the same header fields; only the question body differs.
		ViewStub mVsQuestion = (ViewStub) findViewById(R.id.stub_question);
		if (!isWeb) {
			//纯文本
			mVsQuestion.setLayoutResource(R.layout.include_question_text);
			View view = mVsQuestion.inflate();
			ImageView mIvQuestion = (ImageView) view.findViewById(R.id.iv_question);
			TextView mTvQuestion = (TextView) view.findViewById(R.id.tv_question);
			ImageView mIvQuestionType = (ImageView) view.findViewById(R.id.iv_question_type);
			TextView mTvYear = (TextView) view.findViewById(R.id.tv_year);
			TextView mTvSerial = (TextView) view.findViewById(R.id.tv_serial);
			//iv_question_type
			if ("1".equals(questionBean.getType())){
				mIvQuestionType.setImageResource(R.mipmap.question_single);
			}else{
				mIvQuestionType.setImageResource(R.mipmap.question_mult);
			}
			mTvYear.setText(getYear());
			mTvSerial.setText(getSerial());
			// Is_pic equal to 2 shows the picture and makes it open the full-screen preview
			// through onClick.
			if (2 == StringUtils.parseInt(questionBean.getIs_pic())) {
				mIvQuestion.setVisibility(View.VISIBLE);
				Glide.with(UniApplication.getInstance())
						.load(StringUtils.makePicUrl(questionBean.getPic_path()))
						.placeholder(R.mipmap.learn_question_bg_def)
						.into(mIvQuestion);
				mIvQuestion.setOnClickListener(this);
			} else {
				mIvQuestion.setVisibility(View.GONE);
			}
			mTvQuestion.setText(questionBean.getQuestion_name().replace("\\n", "\n"));
		} else {
			//Html5
			mVsQuestion.setLayoutResource(R.layout.include_question_web);
			View view = mVsQuestion.inflate();
			ImageView mIvQuestion = (ImageView) view.findViewById(R.id.iv_question);
			WebView webView = (WebView) view.findViewById(R.id.web_view);
			TextView mTvYear = (TextView) view.findViewById(R.id.tv_year);
			TextView mTvSerial= (TextView) view.findViewById(R.id.tv_serial);
			ImageView mIvQuestionType= (ImageView) view.findViewById(R.id.iv_question_type);
			if ("1".equals(questionBean.getType())){
				mIvQuestionType.setImageResource(R.mipmap.question_single);
			}else{
				mIvQuestionType.setImageResource(R.mipmap.question_mult);
			}
			mTvYear.setText(getYear());
			mTvSerial.setText(getSerial());
			if (2 == StringUtils.parseInt(questionBean.getIs_pic())) {
				mIvQuestion.setVisibility(View.VISIBLE);
				Glide.with(UniApplication.getInstance())
						.load(StringUtils.makePicUrl(questionBean.getPic_path()))
						.placeholder(R.mipmap.learn_question_bg_def)
						.into(mIvQuestion);
				mIvQuestion.setOnClickListener(this);
			} else {
				mIvQuestion.setVisibility(View.GONE);
			}

			// The body is passed through makeStyle and loaded as inline HTML with no base URL.
			webView.loadDataWithBaseURL(null, StringUtils.makeStyle(questionBean.getQuestion_name()), "text/html", "UTF-8", null);
		}
	}

	//设置解析
	public void setAnalysis(boolean isWeb) {

		// Like SetContent, this inflates its stub and so can run only once per view. The web
		// layout also gets the fixed "解析：" label.
		ViewStub mVsAnalysis = (ViewStub) findViewById(R.id.stub_analysis);
		if (!isWeb) {
			mVsAnalysis.setLayoutResource(R.layout.include_analysis_text);
			View view = mVsAnalysis.inflate();
			TextView mTvAnalysis = (TextView) view.findViewById(R.id.tv_analysis);
			mTvAnalysis.setText(questionBean.getAnalysis().replace("\\n", "\n"));
		} else {
			mVsAnalysis.setLayoutResource(R.layout.include_analysis_web);
			View view = mVsAnalysis.inflate();
			WebView webView = (WebView) view.findViewById(R.id.web_analysis);
			TextView mTvAnalysis = (TextView) view.findViewById(R.id.tv_analysis);
			mTvAnalysis.setText("解析：");

			webView.loadDataWithBaseURL(null, StringUtils.makeStyle(questionBean.getAnalysis()), "text/html", "UTF-8", null);
		}
	}

	@Override
	public void initData() {
		// Without a question there is nothing to show, so the hosting activity is closed.
		if (questionBean == null) {
			this.getActivity().finish();
		} else {
			mTvAnswer.setText(String.format(getResources().getString(R.string.exercise_content_answer), questionBean.getRight_answer()));

			// Each of the two parts picks its text or web layout on its own, based on whether its
			// content is HTML.
			setAnalysis(StringUtils.isH5(questionBean.getAnalysis()));
			SetContent(StringUtils.isH5(questionBean.getQuestion_name()));

			// datas is the list the adapter was built on in initView, so it is refilled in place
			// rather than replaced.
			datas.clear();
			datas.addAll(questionBean.getAnswers());
			// Type "1" answers on a single tap, so it shows no button. Other types use show type 2
			// with a Submit button.
			if ("1".equals(questionBean.getType())) {
				mAdapter.setShowType(1);
				mPresenter.setButton(QuestionContract.ShowBtn.NONE);
			} else {
				mAdapter.setShowType(2);
				mPresenter.setButton(QuestionContract.ShowBtn.Submit);
			}
			mAdapter.notifyDataSetChanged();

			// Reapplies any reply or analysis state that was set before the views existed.
			showReply(isReply);
			showAnalysis(isAnalysis);
		}
	}

	@Nullable
	@Override
	public View getView() {
		// Returns the superclass's baseview, which the show methods use to check whether the
		// layout exists yet.
		return this.baseview;
	}

	@Override
	public void initView() {
		this.getView().setBackgroundColor(UniApplication.getInstance().getThemeColor());
		datas = new ArrayList<>();
		mAdapter = new RecyclerChoiceQuestionAdapter(this.getActivity(), datas);
		// Starts in single-tap mode; initData switches it according to the question's type.
		mAdapter.setShowType(1);
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
		// Adds 2dp spacing, converted to pixels, around the choice items.
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this.getActivity(), 2), SystemUtil.dip2px(this.getActivity(), 2)));
		mRecyclerView.setAdapter(mAdapter);


	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_base_question;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Uses reflection to set the platform Fragment's private child manager to null after
			// detaching. A missing field or refused access is only printed.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
