/*
 * Lets the user write a note for the question passed in under the "data" extra, then hands the
 * note back to the calling screen rather than sending it. initParams reads the question, and
 * initView wires the toolbar's cancel button and a live character count. The menu's comment action
 * validates the text and returns a NoteBean as the activity result.
 */
package com.lanvedex.client.hcqq.exercise.view.activity;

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
import com.lanvedex.client.hcqq.exercise.model.NoteBean;
import com.lanvedex.client.hcqq.learn.model.QuestionBean;

public class NoteAddActivity extends BaseActivity {

    /**
     * Set in initParams, and its id becomes the note's question id, so the starting intent must
     * carry a QuestionBean under "data".
     */
    QuestionBean bean;

    @Bind(R.id.et_content)
    EditText mEtContent;

    @Bind(R.id.tv_tip)
    TextView mTvTip;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_comment:
                try {
                    // Throws before any result is set when the content is empty, so the catch
                    // below shows the message and the screen stays open.
                    prepare();

                    NoteBean noteBean = new NoteBean(bean.getId(), mEtContent.getText().toString());

                    Intent intent = new Intent();
                    // The caller reads the NoteBean back under the "note" key from the RESULT_OK
                    // intent.
                    intent.putExtra("note", noteBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (RegexException e) {
                    ActivityUtils.toast(e.getMessage());
                }
                break;
        }
        // Every item, including the handled comment action, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    void prepare() throws RegexException {
        if (StringUtils.isEmpty(mEtContent.getText().toString())) {
            throw new RegexException("请输入笔记内容。");
        }
    }




    @Override
    public void initParams() {
        bean = (QuestionBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        TextView canel = (TextView) initToolbar("添加笔记", false).findViewById(R.id.toolbar_canel);
        canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refills the tip with the current length passed as a string, so typing "hello"
                // gives "5" as the format argument.
                mTvTip.setText(String.format(getResources().getString(R.string.issue_comment_tip), s.length() + ""));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_issue_comment;
    }
}
