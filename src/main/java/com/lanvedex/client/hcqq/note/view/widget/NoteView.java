/*
 * Checkable row holding a check image and a description, inflated from widget_note_item into
 * itself. setChecked and toggle both update the flag and then call show, which swaps the
 * background and image so the row matches isChecked. The flag starts false, but show is not called
 * in the constructor, so the first look comes from the layout.
 */
package com.lanvedex.client.hcqq.note.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

/**
 * 笔记本页选择器
 */
public class NoteView extends LinearLayout implements Checkable {
    private ImageView mCheck;
    private TextView mDesc;

    boolean isChecked;

    public NoteView(Context context) {
        this(context, null);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height of the content.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        View v = LayoutInflater.from(context).inflate(R.layout.widget_note_item, this, true);

        mCheck = (ImageView) v.findViewById(R.id.iv_check);
        mDesc = (TextView) v.findViewById(R.id.tv_desc);
    }

    public void setDesc(String desc) {
        mDesc.setText(desc);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;

        show();
    }

    /**
     * Change the checked state of the view
     */
    @Override
    public void toggle() {
        isChecked = !isChecked;

        show();
    }

    protected void show() {
        if(isChecked) {
            setBackgroundResource(R.color.universal_text_white);
            mCheck.setImageResource(R.drawable.universal_shape_oval_dot);
        } else {
            // Resource id 0 removes the background.
            setBackgroundResource(0);
            mCheck.setImageResource(R.mipmap.note_del);
        }
    }

}
