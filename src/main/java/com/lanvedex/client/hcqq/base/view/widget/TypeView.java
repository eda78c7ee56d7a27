/*
 * Checkable row inflated from widget_type_item whose only checked indicator is the description's
 * text color: deep black when checked, gray when not. toggle goes through setChecked, so both
 * paths apply the same color. Until setChecked is first called, the color is whatever the layout
 * defines, even though isChecked starts false.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

public class TypeView extends LinearLayout implements Checkable{
    private TextView mTvDesc;
    boolean isChecked;

    public TypeView(Context context) {
        // Delegates with null attributes, so both constructors share the same setup.
        this(context, null);
    }

    public TypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Fills the parent's width; params the parent supplies when adding the view can replace
        // these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Attached to this, so inflate returns this layout and the lookup below searches its new
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_type_item, this, true);
        mTvDesc = (TextView) view.findViewById(R.id.tv_desc);
    }

    public String getDesc() {
        return mTvDesc.getText().toString();
    }

    public void setDesc(String desc) {
        mTvDesc.setText(desc);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
        // Colors are read from resources on each call, so they follow the current theme resources.
        if(isChecked){
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_deepblack));
        }else{
            mTvDesc.setTextColor(getContext().getResources().getColor(R.color.universal_text_gray));
        }
    }

    public void toggle() {
        // Inverts the flag and reapplies the matching color through setChecked.
        setChecked(!isChecked);
    }
}
