/*
 * Shows exam questions with their analysis one per page, either all of them or a filtered subset,
 * with a shared case panel of text and picture above. initParams reads the paper, questions, case
 * texts and picture paths from the Intent. initView creates the pager, adapter and fragment list,
 * which initData needs. initData then builds one analysis fragment per kept question and records
 * that question's index in pages. Every later lookup by pager position goes through pages. Case
 * text reaches the WebView by makecase storing it in ss, which getPrivate returns to the page's
 * scripts, and then running the page's init().
 */
package com.lanvedex.client.hcqq.exam.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.BaseFragmentAnim;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment;
import com.lanvedex.client.hcqq.exam.model.ExamPaperBean;
import com.lanvedex.client.hcqq.exercise.view.adapter.ViewPagerExerciseAdapter;
import com.lanvedex.client.hcqq.exercise.view.fragment.ExerciseQuestionAnalysisFragment;
import com.lanvedex.client.hcqq.issue.view.fragment.IssueCreateDialogFragment;
import com.lanvedex.client.hcqq.learn.model.PaperBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;
import com.lanvedex.client.hcqq.learn.model.ReplyBean;
import com.lanvedex.client.hcqq.learn.view.widget.IssueDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试解析页面
 */

public class ExamAnalysisActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.lyt_bg)
    View mlytBg;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.lyt_body)
    View mLytBody;
    @Bind(R.id.iv_case)
    ImageView mIvCase;
    @Bind(R.id.sl_body)
    SwipeLayout slBody;
    @Bind(R.id.iv_top)
    ImageView mIvTop;
    @Bind(R.id.webview)
    WebView mWebView;
    /**
     * Case text last handed to the WebView; it starts empty and each makecase call replaces it.
     */
    String ss = "";

    List<BaseFragmentAnim> fragments;
    ViewPagerExerciseAdapter mAdapter;

    /**
     * Full question list from the Intent. cases and casesPath are read with the same indexes, so
     * the i-th text and picture belong to the i-th question. The list must be present, because
     * initData reads its size without a null check.
     */
    ArrayList<QuestionBean> questions;
    // 每页对应的题目在questions中的下标（只看错题时跳过了答对的题目）
    List<Integer> pages = new ArrayList<>();

    PaperBean paperBean;
    ArrayList<String> cases, casesPath;
    ExamPaperBean bean;

    /**
     * True, which is the Intent default, keeps every question; false drops each question that has
     * a reply with status "1".
     */
    boolean isall;
    IssueDialog analysisDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_question;
    }

    @Override
    public void initParams() {
        paperBean = (PaperBean) getIntent().getSerializableExtra("paper");
        bean = (ExamPaperBean) getIntent().getSerializableExtra("data");
        cases = getIntent().getStringArrayListExtra("cases");
        casesPath = getIntent().getStringArrayListExtra("casesPath");
        questions = (ArrayList<QuestionBean>) getIntent().getSerializableExtra("list");
        isall = getIntent().getBooleanExtra("isall", true);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        if (isall) {
            initToolbar(R.string.exam_analysis_title_all);
        } else {
            initToolbar(R.string.exam_analysis_title);
        }
        // The adapter holds this same list, so initData fills it in place instead of replacing it.
        fragments = new ArrayList<>();
        mAdapter = new ViewPagerExerciseAdapter(getFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every page change refreshes the case text and picture for the new page's
                // question.
                showCase(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mlytBg.setBackgroundColor(UniApplication.getInstance().getThemeColor());
        mLytBody.setBackgroundColor(UniApplication.getInstance().getThemeColor());
    }

    @Override
    public void initData() {
        // Both lists are cleared first, so a second call rebuilds the pages instead of appending
        // duplicates.
        fragments.clear();
        pages.clear();
        for (int i = 0; i < questions.size(); i++) {

            // 只看错题时跳过已答对的题目
            boolean add = true;
            // With the filter on, paperBean.getList() must be non-null. A question is dropped as
            // soon as one reply has status "1" and the same question id. Example: for questions q1
            // to q5, a status "1" reply for q2 and a status "0" reply for q5 keep q1, q3, q4 and
            // q5.
            if (!isall) {
                add = false;
                for (ReplyBean b : paperBean.getList()) {
                    if ("1".equals(b.getStatus()) && b.getQuestion_id().equals(questions.get(i).getId())) {
                        add = true;
                        break;
                    }
                }
                if (add) {

                    continue;
                }
            }

            // The fragment gets i, the question's index in the full list, not its pager position.
            BaseQuestionFragment questionFragment = ExerciseQuestionAnalysisFragment
                    .getInstance(questions.get(i), paperBean, i);
            questionFragment.showAnalysis(true);
            fragments.add(questionFragment);
            // In the example above, pages becomes [0, 2, 3, 4], so pager position 1 shows q3.
            pages.add(i);

        }
        mAdapter.notifyDataSetChanged();

        if (cases != null && cases.size() > 0) {
            setCaseLayout(true);
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            mWebView.addJavascriptInterface(this, "javatojs");
            mWebView.loadUrl("file:///android_asset/html/case.html");
            // The current page is shown right away, because onPageSelected does not fire for the
            // page shown first.
            showCase(mViewPager.getCurrentItem());

        } else {
            setCaseLayout(false);
        }
    }

    /**
     * page is a pager position; pages gives its question's index in the full lists. Positions past
     * either list leave the previous text or picture as they were. Literal backslash-n pairs in
     * the text become real newlines, so a\nb shows on two lines.
     */
    void showCase(int page) {
        if (cases == null || pages.size() <= page) {
            return;
        }
        // Converting to a question index keeps the case in step with the question when questions
        // are filtered out.
        int position = pages.get(page);
        if (cases.size() > position) {
            String css = cases.get(position);
            css = css.replace("\\n", "\n");


            if (StringUtils.isNotEmpty(css)) {
                makecase(css);
                mWebView.setVisibility(View.VISIBLE);

            } else {
                mWebView.setVisibility(View.GONE);

            }

        }
        // casesPath has no null check of its own, so it must be non-null whenever cases is.
        if (casesPath.size() > position) {
            String picPath = casesPath.get(position);


            if (StringUtils.isNotEmpty(picPath)) {
                // makePicUrl turns the stored path into a full address before Glide loads it into
                // the case image using the application context.
                Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(picPath)).into(mIvCase);

                mIvCase.setVisibility(View.VISIBLE);
            } else {
                mIvCase.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Stores the text for getPrivate, then runs init() in the loaded case page.
     */
    void makecase(String str) {
        ss = str;
        String url = "javascript:init()";
        mWebView.loadUrl(url);
    }

    @JavascriptInterface
    public String getPrivate() {
        return ss;
    }

    /**
     * 设置Toolbar内容
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_issue2, menu);
        // The issue item is kept so that callbackFun1 can replay its selection later.
        item = menu.findItem(R.id.action_issue_create);


        return true;
    }

    MenuItem item;

    /**
     * 设置Toolbar菜单点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_issue_create) {
            // With no page at the current position, for example when the filter dropped every
            // question, the action is consumed and nothing opens.
            if (pages.size() <= mViewPager.getCurrentItem()) {
                return true;
            }
            if (analysisDialog == null) {
                analysisDialog = new IssueDialog(this);
            }
            // The fragment tagged "issue" must already be attached; it gets the id of the current
            // page's question, found through pages, before the dialog is shown.
            IssueCreateDialogFragment editDialogFragment = (IssueCreateDialogFragment) getFragmentManager().findFragmentByTag("issue");
            editDialogFragment.setQuestionId(questions.get(pages.get(mViewPager.getCurrentItem())).getId());
            analysisDialog.show();


            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.iv_case, R.id.iv_top})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_case:
                // The preview gets the full picture address for the current page's question, with
                // casesPath indexed through pages as in showCase.
                startActivity(BGAPhotoPreviewActivity.newIntent(this, null, StringUtils.makePicUrl(casesPath.get(pages.get(mViewPager.getCurrentItem())))));
                break;
            case R.id.iv_top:
                slBody.toggle();
                // The animated toggle has not moved the body yet, so the status read here is the
                // one before the toggle.
                if (slBody.getOpenStatus() == SwipeLayout.Status.Open) {
                    mIvTop.setImageResource(R.mipmap.universal_arrow_up);
                } else {
                    mIvTop.setImageResource(R.mipmap.universal_arrow_down);

                }
                break;

        }
    }

    /**
     * Replays the issue action with the stored menu item, which opens the issue dialog for the
     * current page.
     */
    @Override
    public void callbackFun1(Bundle arg) {
        onOptionsItemSelected(item);
    }

    /**
     * Without cases, the arrow, bottom wrapper, second layout and both dividers are hidden, and
     * the body loses its margins. With cases, bottom_wrapper becomes the top drag view, the other
     * edges get none, and the layout opens at once without animation. Swiping stays off either
     * way, so the body moves only through the arrow's toggle.
     */
    void setCaseLayout(boolean showCase) {
        if (!showCase) {
            mIvTop.setVisibility(View.GONE);
            findViewById(R.id.bottom_wrapper).setVisibility(View.GONE);
            findViewById(R.id.lyt_2).setVisibility(View.GONE);
            findViewById(R.id.divider1).setVisibility(View.GONE);

            findViewById(R.id.divider2).setVisibility(View.GONE);
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) slBody.getLayoutParams();
            llp.setMargins(0, 0, 0, 0);

            slBody.setSwipeEnabled(false);
        } else {
            slBody.setShowMode(SwipeLayout.ShowMode.LayDown);

            slBody.addDrag(SwipeLayout.DragEdge.Top, slBody.findViewById(R.id.bottom_wrapper));
            slBody.addDrag(SwipeLayout.DragEdge.Left, null);
            slBody.addDrag(SwipeLayout.DragEdge.Right, null);
            slBody.addDrag(SwipeLayout.DragEdge.Bottom, null);
            slBody.open(false, false, SwipeLayout.DragEdge.Top);
            slBody.setSwipeEnabled(false);
        }
        findViewById(R.id.lyt_1).setVisibility(View.VISIBLE);
    }

}
