/*
 * Comment screen with its own cancel and submit views instead of a toolbar menu. It takes the
 * IssueBean from the "data" extra and keeps a live character count and a cached draft under
 * CACHE_TYPE.COMMENT as the text changes. On submit it validates the text and returns the bean
 * plus a CommentBean with RESULT_OK. Clicks arrive at onClick through the binder's listeners. The
 * soft keyboard is kept visible, and the window resizes around it.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.CACHE_TYPE;
import com.lanvedex.client.hcqq.issue.model.CommentBean;
import com.lanvedex.client.hcqq.issue.model.IssueBean;

public class IssueCommentPrimaryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.lyt_body)
    View mLytBody;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_tip)
    TextView mTvTip;

    IssueBean bean;

    @OnClick({R.id.lyt_body,R.id.tv_tip,R.id.tv_submit, R.id.tv_canel})
    @Override
    public void onClick(View v) {
        // Clicks on tv_tip also reach this switch but match no case, so they change nothing.
        switch (v.getId()){
            case R.id.tv_canel:
            // Cancel and a tap on lyt_body both close without setResult, so the caller sees
            // RESULT_CANCELED and the draft stays cached.
            case R.id.lyt_body: {
                finish();
            }
            break;
            case R.id.tv_submit: {
                try {
                    //提交效验
                    prepare();
                    //清除剪辑板
                    cleanClip(CACHE_TYPE.COMMENT);
                    // bean must have come from the "data" extra, since its id is read here.
                    CommentBean commentBean=new CommentBean(bean.getId(),mEtContent.getText().toString());
                    //返回到父窗口
                    Intent intent=new Intent();
                    intent.putExtra("data",bean);
                    intent.putExtra("comment",commentBean);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }catch (RegexException e){
                    //效验失败
                    ActivityUtils.toast(e.getMessage());
                }
            }
            break;
            default:
        }
    }

    /**
     * 提交效验
     */
    void prepare() throws RegexException {
        // An empty field throws, and the submit branch turns the message into a toast and stays
        // open.
        if (StringUtils.isEmpty(mEtContent.getText().toString()))
            throw new RegexException("请输入评论内容。");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_comment_primary;
    }

    @Override
    public void initParams() {
        bean= (IssueBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        //注册
        mEtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //显示已输入的字符数量
                mTvTip.setText(String.format(getResources().getString(R.string.issue_comment_tip), s.length() + ""));
                //设值剪辑板
                setClip(s.toString(), CACHE_TYPE.COMMENT);
            }
        });

        // With the watcher already registered, restoring the draft updates the count label for the
        // restored text at once.
        mEtContent.setText(getClip(CACHE_TYPE.COMMENT));

        //软键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
