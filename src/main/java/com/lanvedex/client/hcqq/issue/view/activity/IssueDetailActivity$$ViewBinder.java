/*
 * Connects IssueDetailActivity's annotated view fields to the inflated layout and wires five click
 * targets back to its single onClick. bind finds each id through the Finder, casts the view to the
 * field's declared type and stores it on the target. unbind nulls the same seventeen fields. Every
 * lookup goes through findRequiredView, so a layout missing any of these ids fails during binding
 * rather than later. The quoted string passed with each lookup only names the field in the error
 * message.
 */
package com.lanvedex.client.hcqq.issue.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;

/**
 * Generic over T, so a subclass of IssueDetailActivity is bound by the same code.
 */
public class IssueDetailActivity$$ViewBinder<T extends IssueDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView or listener call must come before
        // the next lookup overwrites it.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source.
        view = finder.findRequiredView(source, R.id.sv_body, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.sv_body, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.activity_discover_invest_publish_nine_photo, "field 'ninePhotoLayout'");
        target.ninePhotoLayout = finder.castView(view, R.id.activity_discover_invest_publish_nine_photo, "field 'ninePhotoLayout'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.id_empty_view, "field 'mEmptyView'");
        // mEmptyView is declared as a plain View, so the found view is stored without castView.
        target.mEmptyView = view;
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
        target.mIvEmpty = finder.castView(view, R.id.iv_empty, "field 'mIvEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
        target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        // The description names both the field and the handler because this view feeds both; it
        // only appears in the error message.
        view = finder.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onClick'");
        target.mTvDel = finder.castView(view, R.id.tv_del, "field 'mTvDel'");
        // DebouncingOnClickListener drops a second tap that arrives before the first one's
        // handling has been released, then forwards to doClick. All five click views route into
        // the one onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
        target.mTvCollect = finder.castView(view, R.id.tv_collect, "field 'mTvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTvComment' and method 'onClick'");
        target.mTvComment = finder.castView(view, R.id.tv_comment, "field 'mTvComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comment_label, "field 'mTvCommentLabel'");
        target.mTvCommentLabel = finder.castView(view, R.id.tv_comment_label, "field 'mTvCommentLabel'");
        view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic' and method 'onClick'");
        target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mTvCommentContent' and method 'onClick'");
        target.mTvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mTvCommentContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.scrollView = null;
        target.ninePhotoLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mIvEmpty = null;
        target.mTvEmpty = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mTvContent = null;
        target.mTvDate = null;
        target.mTvDel = null;
        target.mTvCollect = null;
        target.mTvComment = null;
        target.mTvCommentLabel = null;
        target.tv_topic = null;
        target.mTvCommentContent = null;
    }
}
