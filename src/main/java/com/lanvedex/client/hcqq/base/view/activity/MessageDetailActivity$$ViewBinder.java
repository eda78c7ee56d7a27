/*
 * Binds the detail screen's title, date and content text views and its picture view onto
 * MessageDetailActivity. Clicks on the picture are routed to the activity's onClick through a
 * debouncing listener. Unbind nulls the four fields but leaves the click listener attached to the
 * view.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        // The picture view serves two bindings, the mIvPic field and the onClick handler, which is
        // why one lookup feeds both the cast and the listener.
        view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onClick'");
        target.mIvPic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
        // target.onClick, so a double tap opens only one preview.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvContent = null;
        target.mIvPic = null;
    }
}
