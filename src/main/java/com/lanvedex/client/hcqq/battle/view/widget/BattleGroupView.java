/*
 * A tappable group header for an expandable book list, showing a title, an "all" label and an
 * arrow. bindview restores the look from the BookBean's expand flag, then sets a click handler
 * that flips it. Collapsing hides the label and tells the ItemClickListener. Expanding either
 * hands the id and position to a LoadListener or, without one, tells the ItemClickListener
 * directly. The BookBean holds the expand state, so it survives view reuse.
 */
package com.lanvedex.client.hcqq.battle.view.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.battle.view.adapter.ItemClickListener;
import com.lanvedex.client.hcqq.battle.view.adapter.RecyclerBattleExpandAdapter;

public class BattleGroupView extends LinearLayout {

    private TextView mDesc;
    private TextView mAll;
    private ImageView mArrow;


    public BattleGroupView(Context context) {
        this(context, null);
    }

    public BattleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.universal_text_white));
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View v = LayoutInflater.from(context).inflate(R.layout.widget_battle_group_item, this, true);
        mDesc = ((TextView) v.findViewById(R.id.tv_title));
        mAll = ((TextView) v.findViewById(R.id.tv_all));
        mArrow = ((ImageView) v.findViewById(R.id.iv_arrow));
    }

    public void setShowStyle(String title) {
        mAll.setText(title);
    }

    /**
     * Called on each bind, so each click listener is replaced rather than stacked. An expanded
     * bean shows the label with the arrow turned to 90 degrees, and a collapsed one hides the
     * label with the arrow at 0.
     */
    public void bindview(final BookBean dataBean, final int pos, final ItemClickListener listener, final View.OnClickListener clickListener, final RecyclerBattleExpandAdapter.LoadListener loadListener) {
        mDesc.setText(dataBean.getName());
        if (dataBean.isExpand()) {
            mAll.setVisibility(VISIBLE);
            mArrow.setRotation(90);
        } else {
            mAll.setVisibility(GONE);
            mArrow.setRotation(0);
        }
        mAll.setOnClickListener(clickListener);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps change nothing, even when a loadListener is given.
                if (null != listener) {
                    if (dataBean.isExpand()) {
                        mAll.setVisibility(GONE);
                        mArrow.setRotation(0);
                        listener.onHideChildren(dataBean);
                        // The flag is cleared only after onHideChildren runs, so the listener
                        // still sees the bean as expanded.
                        dataBean.setExpand(false);
                    } else {
                        mArrow.setRotation(90);
                        // with a load listener the children are fetched first
                        if (null != loadListener) {
                            mAll.setVisibility(VISIBLE);
                            // On this path the expand flag stays false and onExpandChildren is not
                            // called from here.
                            loadListener.onLoad(dataBean.getId(), pos);
                        } else {
                            mAll.setVisibility(VISIBLE);
                            listener.onExpandChildren(dataBean);
                            dataBean.setExpand(true);
                        }
                    }
                }
            }
        });

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to, final BookBean bean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    (BattleGroupView.this.findViewById(R.id.iv_arrow)).setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });

            animator.start();
        }
    }
}
