/*
 * Screen for writing an answer to a question. It reads the IssueBean passed under "data" and lets
 * the user type in mEtContent. The toolbar comment action validates the text and returns the bean
 * with a new CommentBean through setResult. Each edit updates a character count in mTvTip and
 * saves the draft with setClip under CACHE_TYPE.COMMENT. initView restores that draft, so typed
 * text outlives the screen until a successful submit clears it.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.lanvedex.client.core.exception.RegexException;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseActivity;
import com.lanvedex.client.hcqq.base.model.CACHE_TYPE;
import com.lanvedex.client.hcqq.issue.model.CommentBean;
import com.lanvedex.client.hcqq.issue.model.IssueBean;

/**
 * 问答评论
 */
public class IssueCommentActivity extends BaseActivity {

    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Question being answered, set by initParams from the "data" extra; submitting reads its id,
     * so the caller must supply it.
     */
    IssueBean bean;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_comment: {
                try {
                    //提交效验
                    prepare();
                    //清除剪辑板
                    cleanClip(CACHE_TYPE.COMMENT);
                    // Reached only after prepare passed, so the text paired with the issue id is
                    // never empty here.
                    CommentBean commentBean=new CommentBean(bean.getId(),mEtContent.getText().toString());
                    //返回到父窗口
                    Intent intent=new Intent();
                    // The caller gets both objects back under the extras "data" and "comment" with
                    // RESULT_OK.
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
        // The comment case also reaches this superclass call after finish(), and its return value
        // is what the menu framework receives.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交效验
     */
    void prepare() throws RegexException {
        // An empty field throws, and onOptionsItemSelected shows the message as a toast without
        // leaving the screen.
        if (StringUtils.isEmpty(mEtContent.getText().toString()))
            throw new RegexException("请输入评论内容。");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_comment;
    }

    @Override
    public void initParams() {
        bean= (IssueBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        // Tapping toolbar_canel finishes without setResult, so the caller sees RESULT_CANCELED and
        // the cached draft is kept.
        TextView tv = (TextView) initToolbar("回答",false).findViewById(R.id.toolbar_canel);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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
                mTvTip.setText(String.format(getResources()
                        .getString(R.string.issue_comment_tip), s.length() + ""));
                //设值剪辑板
                setClip(s.toString(), CACHE_TYPE.COMMENT);
            }
        });

        // The watcher is registered first, so restoring the draft here fires afterTextChanged.
        // That sets the count for the restored text and writes the same text back to the cache.
        mEtContent.setText(getClip(CACHE_TYPE.COMMENT));
    }
}
