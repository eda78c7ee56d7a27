/*
 * Answer row whose option text is rendered as HTML in a WebView, reusing AnswerView's check and
 * result logic.
 */
package com.lanvedex.client.hcqq.learn.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.R;

public class AnswerWebView extends AnswerView {

    public AnswerWebView(Context context) {
        super(context);
    }

    public AnswerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_answer_web_item;
    }

    /**
     * Separate from the base class's private mDesc, which stays unset because bindView is
     * overridden.
     */
    private WebView mDesc;

    @Override
    public void bindView(View v) {
        mDesc = v.findViewById(R.id.web_view);
        mIv = v.findViewById(R.id.iv_check);
    }

    @Override
    public void setDesc(String desc) {
        mDesc.loadDataWithBaseURL(null, StringUtils.makeStyle(desc), "text/html", "UTF-8", null);
    }

    @Override
    public void setbg(int color) {
        super.setbg(color);
        // Keeps the WebView transparent so the row color set by super shows through behind the
        // text.
        mDesc.setBackgroundColor(0);
    }
}
