/*
 * A horizontal row that shows a book name beside a selection icon. It acts as a Checkable so list
 * code can check or toggle it, and each check change redraws the icon as selected or normal.
 */
package com.lanvedex.client.hcqq.battle.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.battle.model.BookBean;

public class BattleChildView extends LinearLayout implements Checkable {

    private TextView mDesc;
    private ImageView mChoice;
    boolean isChecked;

    public BattleChildView(Context context) {
        this(context, null);
    }

    /**
     * Inflates its item layout into itself, so the row is the layout's parent and fills its own
     * parent's width.
     */
    public BattleChildView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.universal_bg_white));
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View v = LayoutInflater.from(context).inflate(R.layout.widget_battle_child_item, this, true);
        mDesc = ((TextView) v.findViewById(R.id.tv_title));
        mChoice = ((ImageView) v.findViewById(R.id.iv_choice));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the title keeps its position while the icon is hidden.
     */
    public void setShowStyle() {
        mChoice.setVisibility(INVISIBLE);
    }

    public void bindview(BookBean rowsBean) {
        mDesc.setText(rowsBean.getName());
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

    @Override
    public void toggle() {
        isChecked = !isChecked;
        show();
    }

    /**
     * Runs on each check change. The state lives only in isChecked, which starts false.
     */
    void show() {
        if (isChecked) {
            mChoice.setImageResource(R.mipmap.battle_choice_sel);
        } else {
            mChoice.setImageResource(R.mipmap.battle_choice_nor);
        }
    }
}
