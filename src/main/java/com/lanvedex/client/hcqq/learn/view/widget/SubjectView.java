/*
 * Checkable row for a subject choice: its checked state swaps between a visible divider on a white
 * background and a hidden divider on a different background color.
 */
package com.lanvedex.client.hcqq.learn.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

public class SubjectView extends LinearLayout implements Checkable {

    private TextView mDesc;
    private TextView mDivider;
    public SubjectView(Context context) {
        this(context, null);
    }

    public SubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.widget_subject_item, this, true);
        mDesc = v.findViewById(R.id.tv_desc);
        mDivider = v.findViewById(R.id.tv_divider);

    }

    public void setDesc(String desc) {
        mDesc.setText(desc);
    }

    /**
     * Until setChecked or toggle runs, show() has not applied either look, and the row keeps the
     * inflated layout's defaults.
     */
    boolean isChecked;

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.isChecked = checked;
        // Each state change redraws immediately, so setChecked(false) on a fresh view still
        // applies the unchecked look.
        show();
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
        show();
    }

    protected void show() {
        if (isChecked) {
            mDivider.setVisibility(VISIBLE);
            setBackgroundResource(R.color.universal_text_white);
        } else {
            // INVISIBLE keeps the divider's space, so the text doesn't shift when the selection
            // changes.
            mDivider.setVisibility(INVISIBLE);
            setBackgroundColor(0x99ffffff);
        }
    }
}
