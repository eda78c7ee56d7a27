/*
 * Child row of the learn list showing an item's name and, for units, card progress with a
 * completion icon. The view inflates its layout into itself once; bindview then fills it from a
 * BookBean.
 */
package com.lanvedex.client.hcqq.learn.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.learn.model.UnitBean;

public class LearnChildView extends LinearLayout {
    private TextView mDesc, mContent;
    private ImageView mIvComplate;

    public LearnChildView(Context context) {
        this(context, null);
    }

    public LearnChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.universal_bg_white));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.widget_learn_child_item, this, true);

        mDesc = (TextView) v.findViewById(R.id.tv_title);
        mContent = (TextView) v.findViewById(R.id.tv_content);
        mIvComplate = (ImageView) v.findViewById(R.id.iv_complate);

    }

    public void bindview(BookBean dataBean) {
        mDesc.setText(dataBean.getName());
        // Only a UnitBean updates progress, colors and icon; for other BookBean types those keep
        // whatever an earlier bind left.
        if (dataBean instanceof UnitBean) {
            // Shows done over total, e.g. 3 done of 10 gives "3/10".
            mContent.setText(((UnitBean) dataBean).getAlreadyCardNum() + "/" + ((UnitBean) dataBean).getTotalCardNum());
            // Compared with equals, so both counts must hold the same value; with 10 and 10 the
            // row turns gray and shows the completion icon.
            if (((UnitBean) dataBean).getTotalCardNum().equals(((UnitBean) dataBean).getAlreadyCardNum())) {
                mDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_gray));
                mContent.setTextColor(getContext().getResources().getColor(R.color.universal_text_gray));
                mIvComplate.setVisibility(View.VISIBLE);
            } else {
                mDesc.setTextColor(0xff717171);
                mContent.setTextColor(0xff717171);
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout doesn't
                // shift between states.
                mIvComplate.setVisibility(View.INVISIBLE);
            }
        }
    }
}
