/*
 * Shows one issue passed in the launching intent: its author, text, up to three photos, an
 * optional linked question, and a list of answers loaded through a presenter. The screen is the
 * view half of IssueContract. It calls the presenter for loading, collect, thumbs, delete and
 * comment actions, and the presenter answers through the notifyWith callbacks, which update
 * labels, the shared datas list and the adapter. bean, read once in initParams, is the state every
 * action reads; datas is the one list instance the adapter holds, so it is refilled in place.
 * Collecting, commenting and deleting set RESULT_OK for the caller.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.DateUtil;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.view.widget.BGASortableNinePhotoLayoutView;
import com.lanvedex.client.hcqq.base.view.widget.IOSDialog;
import com.lanvedex.client.hcqq.base.view.widget.LoginDialog;
import com.lanvedex.client.hcqq.base.view.widget.NoScrollEmptyRecyclerView;
import com.lanvedex.client.hcqq.issue.model.CommentBean;
import com.lanvedex.client.hcqq.issue.model.IssueBean;
import com.lanvedex.client.hcqq.issue.view.adapter.RecyclerIssueCommentAdapter;
import com.lanvedex.client.hcqq.issue.view.mvp.IssueCommentPresenter;
import com.lanvedex.client.hcqq.issue.view.mvp.IssueContract;
import com.flyco.dialog.listener.OnBtnClickL;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for bound views and for the adapter through setmListener, and as
 * the nine-photo layout's delegate for photo taps.
 */
public class IssueDetailActivity extends BaseActivity implements View.OnClickListener, IssueContract.View<IssueBean>, BGASortableNinePhotoLayoutView.Delegate {
    @Bind(R.id.sv_body)
    PullToRefreshScrollView scrollView;
    @Bind(R.id.activity_discover_invest_publish_nine_photo)
    BGASortableNinePhotoLayoutView ninePhotoLayout;
    @Bind(R.id.recycler)
    NoScrollEmptyRecyclerView mRecyclerView;
    @Bind(R.id.id_empty_view)
    View mEmptyView;
    @Bind(R.id.iv_empty)
    ImageView mIvEmpty;
    @Bind(R.id.tv_empty)
    TextView mTvEmpty;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_del)
    TextView mTvDel;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.tv_comment_label)
    TextView mTvCommentLabel;
    @Bind(R.id.tv_topic)
    TextView tv_topic;
    @Bind(R.id.tv_comment_content)
    TextView mTvCommentContent;
    LoginDialog loginDialog;
    /**
     * Set only in setPresenter. Every load and action goes through it, so it must be assigned
     * before initData reaches notifyWithComment.
     */
    IssueContract.Presenter<IssueBean> presenter;
    RecyclerIssueCommentAdapter mAdapter;
    /**
     * The same list instance given to the adapter; replace its contents, not the reference, or the
     * adapter keeps showing the old list.
     */
    List<CommentBean> datas;
    /**
     * The issue every action refers to; it is read from the intent and not reloaded here.
     */
    IssueBean bean;
    IOSDialog delDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue_detail;
    }

    @Override
    public void initParams() {
        // The "data" extra must hold an IssueBean; initData dereferences bean without a null
        // check, so a launch without it fails there.
        bean = (IssueBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        initToolbar(R.string.issue_detail_title);
        loginDialog = new LoginDialog(this);
        // The new presenter is not stored here; the presenter field is filled only when
        // setPresenter is called back.
        new IssueCommentPresenter(this);
        ninePhotoLayout.init(this);
        ninePhotoLayout.setDelegate(this);
        datas = new ArrayList<>();
        mAdapter = new RecyclerIssueCommentAdapter(this, datas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The icon is made INVISIBLE rather than GONE, so its space stays and only the text is
        // seen.
        mRecyclerView.setEmptyView(mEmptyView);
        mIvEmpty.setVisibility(View.INVISIBLE);
        mTvEmpty.setText("暂时还没有人来回答哦～");
        mAdapter.setmListener(this);
        // Pulling down reloads the answers through notifyWithComment; complateLoaded is what ends
        // the refresh indicator.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                notifyWithComment(bean);
            }
        });
        // Built once here so the delete confirmation is ready before tv_del can be tapped.
        makeDialog();
        if (hasM()) {
            // The listener goes on the inner ScrollView that PullToRefreshScrollView wraps, since
            // that is the view that actually scrolls.
            scrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // A negative scrollY is ignored, so the toolbar keeps the elevation it last had.
                    // At the top (cannot scroll up) the shadow is removed; anywhere else it is 5.
                    if (scrollY >= 0) {
                        if (!scrollView.getRefreshableView().canScrollVertically(-1)) {
                            SystemUtil.setElevation(findViewById(R.id.fragment_toolbar), 0f);
                        } else {
                            SystemUtil.setElevation(findViewById(R.id.fragment_toolbar), 5f);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        // With no question_id, the question block and topic link are hidden and the question stub
        // is never inflated. Otherwise SetContent picks text or WebView rendering by whether
        // StringUtils.isH5 reports the question name as HTML.
        if (StringUtils.isEmpty(bean.getQuestion_id())) {
            findViewById(R.id.rlt_question).setVisibility(View.GONE);
            findViewById(R.id.tv_topic).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rlt_question).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_topic).setVisibility(View.VISIBLE);
            SetContent(bean, StringUtils.isH5(bean.getQuestion_name()));
        }
        // An empty description or content leaves whatever text the layout already had.
        if (StringUtils.isNotEmpty(bean.getDescription())) {
            mTvDesc.setText(bean.getDescription());
        }
        if (StringUtils.isNotEmpty(bean.getContent())) {
            mTvContent.setText(bean.getContent());
        }
        mTvName.setText(StringUtils.getName(bean.getUname(), bean.getUphone()));
        String dateStr = DateUtil.formatDateStr2Desc(bean.getCreate_date(), DateUtil.dateFormatYMDHM_china);
        mTvDate.setText(dateStr);
        // Builds the photo list from the three fixed slots, skipping empty ones. With only
        // pic_path_1 and pic_path_3 set, the list has two URLs in that order.
        ArrayList<String> photos = new ArrayList<>();
        if (StringUtils.isNotEmpty(bean.getPic_path_1())) {
            photos.add(StringUtils.makePicUrl(bean.getPic_path_1()));
        }
        if (StringUtils.isNotEmpty(bean.getPic_path_2())) {
            photos.add(StringUtils.makePicUrl(bean.getPic_path_2()));
        }
        if (StringUtils.isNotEmpty(bean.getPic_path_3())) {
            photos.add(StringUtils.makePicUrl(bean.getPic_path_3()));
        }
        ninePhotoLayout.setData(photos);
        // The collect label and icon come from the bean's own fields, and notifyWithComment also
        // starts the first answer load.
        notifyWithCollect(bean, bean.isColl());
        notifyWithComment(bean);
        // The delete button appears only when the signed-in user's id equals the issue's uid;
        // getUserInfo and its id are dereferenced here.
        if (UniApplication.getInstance().getUserInfo().getUserId().equals(bean.getUid())) {
            mTvDel.setVisibility(View.VISIBLE);
        } else {
            mTvDel.setVisibility(View.GONE);
        }
        // The avatar is loaded through the application context and cropped to a circle, with the
        // default head image shown until it arrives.
        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(bean.getUimage())).placeholder(R.mipmap.universal_head).transform(new GlideCircleTransform(this)).into(mIvHead);
    }

    @Override
    public void notifyWithCollect(IssueBean data, boolean isAddCollect) {
        // Label and icon are read from data, not from isAddCollect. A parsed count of 0 shows the
        // bare label; a count of "12" shows the label followed by 12.
        if (StringUtils.parseInt(data.getFavTotalNum()) == 0) {
            mTvCollect.setText("收藏");
        } else {
            mTvCollect.setText("收藏" + data.getFavTotalNum());
        }
        if (data.isColl()) {
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.issue_collection_sel), null, null, null);
        } else {
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.issue_collection_nor), null, null, null);
        }
    }

    @Override
    public void notifyWithComment(IssueBean data) {
        // Requests page 0 of answers for this issue id. The count label then follows the same rule
        // as collect: "0" gives the bare label, and "5" gives the label plus 5.
        presenter.start(data.getId(), 0, "");
        if (StringUtils.parseInt(data.getCommTotalNum()) == 0) {
            mTvComment.setText("回答");
        } else {
            mTvComment.setText("回答" + data.getCommTotalNum());
        }
    }

    @Override
    public void notifyWithZan(CommentBean data, boolean isAddZan) {
        // Matches by CommentBean.equals, copies the new total and zan state onto the first
        // matching entry, then redraws the whole list. With no match, only the redraw happens.
        for (CommentBean temp : datas) {
            if (data.equals(temp)) {
                temp.setTotal(data.getTotal());
                temp.setZan(data.isZan());
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyWithDel(IssueBean data, boolean isDel) {
        // isDel is not read, so any call closes the screen with RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void notifyWithStartDetail(List<CommentBean> datas) {
        // Clears and refills the adapter's own list in place; a null result leaves it empty.
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyWithStart(List<IssueBean> datas, int nextpage) {

    }

    @Override
    public void complateLoaded() {
        scrollView.onRefreshComplete();
    }

    @Override
    public void setPresenter(IssueContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean checkLogin() {
        // Shows the login dialog and returns false when no user is signed in; otherwise returns
        // true.
        if (!UniApplication.getInstance().hasLogin()) {
            loginDialog.show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is treated as a new answer and must carry a CommentBean in the
        // "comment" extra. The answer screen, request 11, is the only one this activity starts for
        // a result.
        if (resultCode == Activity.RESULT_OK) {
            CommentBean comment = (CommentBean) data.getSerializableExtra("comment");
            // The answer counts on the shown issue, not on the copy that came back in the result.
            presenter.doComment(bean, comment);
            // Passes the change on so the caller refreshes too.
            setResult(Activity.RESULT_OK);
        }
    }

    @OnClick({R.id.tv_collect, R.id.tv_comment, R.id.tv_del, R.id.tv_comment_content, R.id.tv_topic})
    @Override
    public void onClick(View v) {
        // tv_thumbs is not in the @OnClick list; such clicks come from other views whose listener
        // is this activity, and the tapped view's tag must hold its CommentBean.
        switch (v.getId()) {
            case R.id.tv_del:
                // doCheck gates only the confirmation; the delete itself runs from the dialog's
                // confirm button.
                if (presenter.doCheck()) {
                    delDialog.show();
                }
                break;
            case R.id.tv_thumbs:
                CommentBean comment = (CommentBean) v.getTag();
                // Requests the opposite of the current thumb state; the list changes when
                // notifyWithZan arrives.
                presenter.doThumbs(comment, !comment.isZan());
                break;
            case R.id.tv_collect:
                // RESULT_OK is set before the request is made, so the caller is told to refresh as
                // soon as collect is tapped.
                setResult(Activity.RESULT_OK);
                presenter.doCollect(bean, !bean.isColl());
                break;
            case R.id.tv_comment:
            // Both the count button and the reply field open the answer screen with the current
            // issue; its result returns through onActivityResult.
            case R.id.tv_comment_content:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                ActivityUtils.startActivityForResult(this, IssueCommentPrimaryActivity.class, bundle, 11);
                break;
            case R.id.tv_topic:
                Bundle bundle1 = new Bundle();
                // The analysis screen gets only the question id and type, not the whole bean.
                bundle1.putString("questionid", bean.getQuestion_id());
                bundle1.putString("type", bean.getType());
                ActivityUtils.startActivity(this, IssueAnalysisActivity.class, bundle1);
                break;
        }
    }

    /**
     * A ViewStub can be inflated only once, so this must run at most once per layout; initData
     * calls it only when the issue has a question.
     */
    public void SetContent(IssueBean bean, boolean html) {
        ViewStub mVsQuestion = (ViewStub) findViewById(R.id.stub_question);
        if (!html) {
            mVsQuestion.setLayoutResource(R.layout.include_question_text);
            View inflate = mVsQuestion.inflate();
            ImageView mIvQuestion = (ImageView) inflate.findViewById(R.id.iv_question);
            TextView mTvQuestion = (TextView) inflate.findViewById(R.id.tv_question);
            ImageView mIvQuestionType = (ImageView) inflate.findViewById(R.id.iv_question_type);
            TextView mTvYear = (TextView) inflate.findViewById(R.id.tv_year);

            mIvQuestionType.setImageResource(R.mipmap.question_icon);
            mTvYear.setText(getYear(bean));

            if (2 == StringUtils.parseInt("1")) {
                mIvQuestion.setVisibility(View.VISIBLE);

                Glide.with(UniApplication.getInstance())
                        .load(StringUtils.makePicUrl(bean.getIsPic()))
                        .placeholder(R.mipmap.learn_question_bg_def)
                        .into(mIvQuestion);
                mIvQuestion.setOnClickListener(this);
            } else {
                mIvQuestion.setVisibility(View.GONE);
            }
            // Turns each literal backslash-n pair in the stored text into a real line break.
            mTvQuestion.setText(bean.getQuestion_name().replace("\\n", "\n"));
        } else {
            mVsQuestion.setLayoutResource(R.layout.include_question_web);
            View inflate = mVsQuestion.inflate();
            WebView mWvQuestion = (WebView) inflate.findViewById(R.id.web_view);
            TextView mTvYear = (TextView) inflate.findViewById(R.id.tv_year);
            TextView mTvSerial = (TextView) inflate.findViewById(R.id.tv_serial);
            ImageView mIvQuestionType = (ImageView) inflate.findViewById(R.id.iv_question_type);

            mIvQuestionType.setImageResource(R.mipmap.question_icon);
            mTvYear.setText(getYear(bean));
            // The HTML layout has a serial label, which is hidden here.
            mTvSerial.setVisibility(View.GONE);
            mWvQuestion.setBackgroundColor(0xf5f5f7);

            // Loaded as inline HTML with no base URL, after StringUtils.makeStyle processes the
            // question text.
            mWvQuestion.loadDataWithBaseURL(null, StringUtils.makeStyle(bean.getQuestion_name()), "text/html", "UTF-8", null);
        }
    }

    public String getYear(IssueBean bean) {
        // Wraps a non-empty year value in parentheses, so "X" becomes "(X)"; otherwise returns an
        // empty string and the label stays blank.
        return StringUtils.isNotEmpty(bean.getYearQuestion()) ? "(" + bean.getYearQuestion() + ")" : "";
    }

    void makeDialog() {
        delDialog = new IOSDialog(IssueDetailActivity.this);
        // No title and two buttons. The first only dismisses; the second asks the presenter to
        // delete bean and then dismisses, and the screen itself closes later in notifyWithDel.
        delDialog.isTitleShow(false).content("确认删除？")
                .btnNum(2).btnText("取消", "确定")
                .setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                delDialog.cancel();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                presenter.doDel(bean);
                                delDialog.cancel();
                            }
                        });
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayoutView sortableNinePhotoLayoutView, View view, int position, String model, List<String> models) {
        // The preview receives a folder named HcqqDownload under external storage as its directory
        // argument and opens at the tapped position.
        final File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "HcqqDownload");
        // The cast requires models to be an ArrayList at run time.
        startActivity(BGAPhotoPreviewActivity.newIntent(this, takePhotoDir, (ArrayList<String>) models, position));
    }

    @Override
    public boolean onLongClickNinePhotoItem(BGASortableNinePhotoLayoutView sortableNinePhotoLayoutView, View view, int position, String model, List<String> models) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
