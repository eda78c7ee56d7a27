/*
 * Shows the outcome of a finished exercise paper: right and wrong counts, a five-column grid of
 * answer cells, and buttons for the next card, sharing and answer analysis. initParams reads the
 * paper, card, question list, end flag and model from the intent, and initView and initData use
 * those fields. initData uploads the unanalysed replies. When the upload succeeds, a second
 * request fetches a card count, chosen by model.hasUnit(). That count goes to preferences and to
 * tcount, which feeds the share text. Navigation passes the same list, paper and model to
 * LearnActivity or ExerciseAnalysisActivity in a Bundle.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.LogUtils;
import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.bag.request.api.BagReplyApi;
import com.lanvedex.client.hcqq.bag.request.api.getAlreadPackageCardsCountApi;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.request.result.NullResult;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.fragment.ShareFragment;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.ShareDialog;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.exercise.view.adapter.RecyclerExerciseSheetAdapter;
import com.lanvedex.client.hcqq.learn.model.CardBean;
import com.lanvedex.client.hcqq.learn.model.LearnModel;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.request.api.CheckInApi;
import com.lanvedex.client.hcqq.learn.request.api.ReplyApi;
import com.lanvedex.client.hcqq.learn.view.activity.LearnActivity;
import com.lanvedex.client.hcqq.learn.view.activity.LearnBookActivity;
import com.flyco.dialog.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 测试结果
 */

@Deprecated
public class ExerciseResultActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Slid upward by the animation in initView.
	 */
	@Bind(R.id.lyt_bg)
	View mBody;

	/**
	 * Spun endlessly by the rotation animation in initView.
	 */
	@Bind(R.id.iv_huan)
	ImageView mIvHuan;
	@Bind(R.id.tv_right)
	TextView mTvRight;
	@Bind(R.id.tv_wrong)
	TextView mTvWrong;
	@Bind(R.id.recycler)
	RecyclerView mRecyclerView;

	RecyclerExerciseSheetAdapter mAdapter;

	/**
	 * getScore() is the number of right answers and getList().size() the number of questions, so
	 * wrong = size - score.
	 */
	PaperBean paperBean;
	CardBean cardBean;
	ArrayList<QuestionBean> datas;

	/**
	 * These three are filled from the check-in response.
	 */
	String recommend_pic_path;
	String recommend_title;
	String recommend_content;

	/**
	 * Counts are kept as the strings the server sends.
	 */
	String todayAlreadyCardCount;
	String totalAlreadyCardCount;
	String lenDays;

	/**
	 * Read from the "isEnd" extra. When true, the Next button shows the last-card tip instead of
	 * moving on.
	 */
	boolean isEnd = false;

	LearnModel model;

	/**
	 * Acts only on a successful request whose "isShare" is "yes". It then replaces tcount with the
	 * server's total and saves it under "totalcard", overwriting the value initData incremented.
	 */
	Response.Listener<JSONObject> respCheckInListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			if (HandleCode.requestSuccess()) {
				if (response != null) {
					if ("yes".equals(response.optString("isShare"))) {
						todayAlreadyCardCount = response
								.optString("todayAlreadyCardCount");
						totalAlreadyCardCount = response
								.optString("totalAlreadyCardCount");

						recommend_content = response.optString("content");
						recommend_title = response.optString("title");
						recommend_pic_path = response.optString("pic_path");
						lenDays = response.optString("lenDays");
						tcount = StringUtils.parseInt(totalAlreadyCardCount);
						SPUtil.putString("totalcard", totalAlreadyCardCount + "");
					}
				}
			}
		}
	};
	/**
	 * Unlike the check-in listener, this one has no isShare check. It always stores the package
	 * count under "jbtotalcard" and in tcount.
	 */
	Response.Listener<JSONObject> respPackageCardsCountListener = new Response.Listener<JSONObject>() {
		@Override
		public void onResponse(JSONObject response) {
			if (HandleCode.requestSuccess()) {
				if (response != null) {

					String packageCardsCount = response
							.optString("alreadyPackageCardsCount");

					tcount = StringUtils.parseInt(packageCardsCount);

					SPUtil.putString("jbtotalcard", packageCardsCount + "");

				}
			}
		}
	};

	/**
	 * Runs after a reply upload succeeds. It then asks for the card count: a check-in request for
	 * unit models, otherwise the package-count request for this model's id.
	 */
	Response.Listener<NullResult> respRepListener = new Response.Listener<NullResult>() {
		@Override
		public void onResponse(NullResult response) {
			if (HandleCode.requestSuccess()) {
				if (model.hasUnit()) {
					RequestManager.getInstance().call(new CheckInApi(new CheckInApi.ShareParams(), respCheckInListener, errorListener));
				} else {
					RequestManager.getInstance().call(new getAlreadPackageCardsCountApi(new getAlreadPackageCardsCountApi.getAlreadPackageCardsCountParams(model.getId()), respPackageCardsCountListener, errorListener));
				}
			}
		}
	};

	/**
	 * Failures are only logged. tcount keeps the value initData set.
	 */
	Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			LogUtils.i("error.getMessage(): " + error.getMessage());
		}
	};


	/**
	 * Created on first share and reused afterwards.
	 */
	ShareDialog shareDialog;

	AnimatorSet animSet;

	IOSDialog tip;
	IOSDialog wrongTip;
	/**
	 * Card count shown in the share text. It is seeded from preferences, raised by one per upload,
	 * and replaced by server responses.
	 */
	int tcount = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_learn_result;
	}

	@Override
	@OnClick({R.id.iv_close, R.id.btn_next, R.id.btn_again, R.id.btn_wrong, R.id.btn_all})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				onBackPressed();
				break;
			case R.id.btn_next:
				// On the last card, Next shows the tip dialog and this screen stays open.
				if(isEnd){
					tip.show();
				}else {
					Bundle bundle = new Bundle();
					bundle.putBoolean("next", true);
					bundle.putSerializable("model", model);
					ActivityUtils.startActivity(ExerciseResultActivity.this, LearnActivity.class, bundle);
					// Finishing keeps the result screen off the back stack once the next card
					// opens.
					finish();
				}
				break;
			case R.id.btn_again:
				// Unit models share the card URL; others share the package-card URL.
				if (model.hasUnit()) {
					showShare(Constants.SHARE_CARD_URL);
				} else {
					showShare(Constants.SHARE_JB_CARD_URL);
				}
				break;
			case R.id.btn_wrong:
				// No wrong answers means score equals the question count, for example 10 questions
				// and a score of 10. In that case the tip offers the full analysis instead.
				if (paperBean.getList().size() - paperBean.getScore() == 0) {
					wrongTip.show();
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", datas);
					bundle.putSerializable("paper", paperBean);
					bundle.putSerializable("model", model);
					// Passes isall false, where the btn_all branch passes true with otherwise the
					// same extras.
					bundle.putBoolean("isall", false);
					ActivityUtils.startActivity(this, ExerciseAnalysisActivity.class, bundle);
				}
				break;
			case R.id.btn_all:
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", datas);
				bundle.putSerializable("paper", paperBean);
				bundle.putSerializable("model", model);
				bundle.putBoolean("isall", true);
				ActivityUtils.startActivity(this, ExerciseAnalysisActivity.class, bundle);
				break;
		}
	}

	@Override
	public void initData() {
		if (model.hasUnit()) {
			// The preference key matches the one the count listeners write for the same kind of
			// model.
			tcount = StringUtils.parseInt(SPUtil.getString("totalcard"));
		} else {
			tcount = StringUtils.parseInt(SPUtil.getString("jbtotalcard"));
		}
		// Example: 10 questions with a score of 7 gives wtemp = 3.
		int wtemp = paperBean.getList().size() - paperBean.getScore();
		// The label resources are format strings taking the count as text, rendered as HTML.
		mTvRight.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_right_lable), paperBean.getScore() + "")));
		mTvWrong.setText(Html.fromHtml(String.format(getResources().getString(R.string.learn_result_wrong_lable), wtemp + "")));
		if (paperBean != null && paperBean.getList() != null) {
			// Only replies without analysis are uploaded. If there are none, no request is sent
			// and tcount stays as read.
			List<ReplyBean> temp = paperBean.getNoAnalysisList();
			if (temp.size() > 0) {
				if (model.hasUnit()) {
					// Pre-increment saves one more than the stored count before the server
					// answers; a stored "12" is saved as "13".
					SPUtil.putString("totalcard", ++tcount + "");
					RequestManager.getInstance().call(new ReplyApi(new ReplyApi.ReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), cardBean.getId(), temp), respRepListener, errorListener));
				} else {
					SPUtil.putString("jbtotalcard", ++tcount + "");
					RequestManager.getInstance().call(new BagReplyApi(new BagReplyApi.BagReplyParams(UniApplication.getInstance().getUserInfo().getUserId(), cardBean.getId(), temp), respRepListener, errorListener));
				}
			}

		}
	}


	@SuppressWarnings("unchecked")
	@Override
	public void initParams() {
		paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
		cardBean = (CardBean) getIntent().getSerializableExtra("card");
		datas = (ArrayList<QuestionBean>) getIntent().getSerializableExtra("list");
		isEnd = getIntent().getBooleanExtra("isEnd", false);
		model = (LearnModel) getIntent().getSerializableExtra("model");
	}

	@Override
	public void initView() {
		// A full turn every 3000 ms with a linear interpolator, so the speed is constant.
		ObjectAnimator animator = ObjectAnimator.ofFloat(mIvHuan, "rotation",
				0f, 360f);
		animator.setDuration(3000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		// Moves the body up by 160 dp, converted to pixels for this screen.
		ObjectAnimator moveIn = ObjectAnimator.ofFloat(mBody, "translationY", 0f, SystemUtil.dip2px(this,-160));
		moveIn.setDuration(3000);

		animSet = new AnimatorSet();
		animSet.play(animator).with(moveIn);
		// The set's duration is applied to both children. The rotation repeats forever, so the set
		// runs until onDestroy cancels it.
		animSet.setDuration(3000);
		animSet.start();


		mAdapter = new RecyclerExerciseSheetAdapter(this, paperBean.getList());
		// Five cells per row with 4 dp spacing on each axis.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
		mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(this, 4), SystemUtil.dip2px(this, 4)));
		mRecyclerView.setAdapter(mAdapter);

		// Tapping a cell opens the full analysis at that cell's position.
		mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<ReplyBean>() {
			@Override
			public void onItemClick(View view, int position, ReplyBean data) {
				Bundle bundle = new Bundle();
				bundle.putInt("index", position);
				bundle.putSerializable("list", datas);
				bundle.putSerializable("paper", paperBean);
				bundle.putBoolean("isall", true);
				bundle.putSerializable("model", model);
				ActivityUtils.startActivity(ExerciseResultActivity.this, ExerciseAnalysisActivity.class, bundle);
			}
		});
		// Both dialogs are built here so onClick can show them right away.
		showTip();
		showWrongTip();


	}

	void showTip() {
		tip = new IOSDialog(this);
		// The button opens LearnBookActivity with type "2" only for unit models. Otherwise it just
		// closes the dialog.
		tip.isTitleShow(false).content("这是本章节最后一张知识卡啦")
				.btnNum(1).btnText("好的")
				.setOnBtnClickL(new OnBtnClickL() {

					@Override
					public void onBtnClick() {
						if (model.hasUnit()) {
							Bundle bundle = new Bundle();
							bundle.putString("type", "2");
							ActivityUtils.startActivity(ExerciseResultActivity.this, LearnBookActivity.class, bundle);
						}
						tip.cancel();

					}
				});
	}

	void showWrongTip() {
		wrongTip = new IOSDialog(this);
		wrongTip.isTitleShow(false).content("没有错题，请查看全部解析")
				.btnNum(1).btnText("好的")
				.setOnBtnClickL(new OnBtnClickL() {

					@Override
					public void onBtnClick() {
						// Simulates a tap on btn_all, so the full analysis opens through the same
						// onClick path.
						findViewById(R.id.btn_all).performClick();
						wrongTip.cancel();

					}
				});
	}

	/**
	 * Exceptions are caught and printed. For example, if no fragment is tagged "share", the dialog
	 * still shows but no share content is set.
	 */
	void showShare(String url) {
		try {
			if (shareDialog == null) {
				shareDialog = new ShareDialog(this);
			}
			shareDialog.show();
			ShareFragment fragment = (ShareFragment) getSupportFragmentManager().findFragmentByTag("share");
			// The title is formatted from tcount and the user's subject name. The URL pattern is
			// filled with the card id.
			fragment.setShare(String.format(getResources().getString(R.string.learn_result_share), tcount + "", UniApplication.getInstance().getUserInfo().getSubjectName()), "卡片式智能学习工具，节省50%死记硬背的时间", String.format(url, cardBean.getId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onDestroy() {
		// Cancels the endless animation so it stops driving the views after the screen is gone.
		if (animSet != null) {
			animSet.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("model", model);
		// Back always opens LearnActivity with the model but without the "next" flag, then super
		// closes this screen.
		ActivityUtils.startActivity(ExerciseResultActivity.this, LearnActivity.class, bundle);

		super.onBackPressed();
	}

}
