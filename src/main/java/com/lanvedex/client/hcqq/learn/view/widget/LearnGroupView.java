/*
 * Group header of the learn list showing a name and an arrow rotated 90 degrees while expanded.
 * bindview sets the arrow from the bean's expand flag and installs a click handler. Collapsing
 * goes through ItemClickListener.onHideChildren, while expanding asks the LoadListener to load
 * children by id and position.
 */
package com.lanvedex.client.hcqq.learn.view.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.battle.model.BookBean;
import com.lanvedex.client.hcqq.battle.view.adapter.ItemClickListener;
import com.lanvedex.client.hcqq.learn.view.adapter.RecyclerLearnExpandAdapter;

public class LearnGroupView extends LinearLayout {

    private TextView mDesc, mAll;
    private ImageView mArrow;

    public LearnGroupView(Context context) {
        this(context, null);
    }

    public LearnGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.universal_text_white));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        View v = LayoutInflater.from(context).inflate(R.layout.widget_battle_group_item, this, true);

        mDesc = (TextView) v.findViewById(R.id.tv_title);
        mAll = (TextView) v.findViewById(R.id.tv_all);
        // The shared group layout has an "all" label that this header never shows.
        mAll.setVisibility(GONE);
        mArrow = (ImageView) v.findViewById(R.id.iv_arrow);
    }

    public void bindview(BookBean dataBean, int pos, ItemClickListener listener, RecyclerLearnExpandAdapter.LoadListener loadListener) {
        mDesc.setText(dataBean.getName());
        if (dataBean.isExpand()) {
            mArrow.setRotation(90);
        } else {
            mArrow.setRotation(0);
        }
        // A new listener is set on each bind, capturing this bean and position, so a reused view
        // always acts on the item bound last.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no ItemClickListener the click does nothing, including the expand path that
                // uses only loadListener.
                if (listener != null) {
                    if (dataBean.isExpand()) {
                        mArrow.setRotation(0);
                        listener.onHideChildren(dataBean);
                        // The flag is cleared after onHideChildren, so the listener still sees the
                        // bean as expanded.
                        dataBean.setExpand(false);
                    } else {
                        mArrow.setRotation(90);
                        // Only the arrow turns here; setExpand(true) is not called, so this code
                        // leaves the bean's flag false.
                        loadListener.onLoad(dataBean.getId(), pos);
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to, final BookBean bean) {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            // Animates the arrow's rotation from "from" to "to" over 500 ms, slowing toward the
            // end, and applies each frame's value to iv_arrow.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    findViewById(R.id.iv_arrow).setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }
}
