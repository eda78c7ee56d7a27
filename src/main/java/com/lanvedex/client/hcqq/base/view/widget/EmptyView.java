/*
 * Provides a placeholder view that fills its parent and inflates a layout with an image and a text
 * view, which setImage and setText fill in. Subclasses can supply another layout through
 * getLayoutId, as long as it has views with ids iv_empty and tv_empty.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvedex.client.hcqq.R;

public class EmptyView extends RelativeLayout {
    TextView mTv;
    ImageView mIv;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so findViewById searches the newly
        // added children.
        View v = inflater.inflate(getLayoutId(), this, true);
        mIv = (ImageView) v.findViewById(R.id.iv_empty);
        mTv = (TextView) v.findViewById(R.id.tv_empty);
    }


    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialised.
     */
    protected int getLayoutId() {
        return R.layout.widget_empty_item;
    }

    public void setText(int resId) {
        mTv.setText(resId);
    }

    public void setImage(int resId) {
        mIv.setImageResource(resId);
    }


}
