/*
 * Extends the base question binder: it binds the base views first, then mIvAnalysis, and sends
 * clicks on iv_analysis and btn_submit to the fragment's onClick. DebouncingOnClickListener drops
 * repeat clicks that come too quickly. unbind clears the base fields and then mIvAnalysis.
 */
package com.lanvedex.client.hcqq.learn.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment$$ViewBinder;

public class LearnQuestionFragment$$ViewBinder<T extends LearnQuestionFragment> extends BaseQuestionFragment$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.iv_analysis, "field 'mIvAnalysis' and method 'onClick'");
        target.mIvAnalysis = finder.castView(view, R.id.iv_analysis, "field 'mIvAnalysis'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit button gets no field, only the click listener, but it is still required, so a
        // layout without it fails to bind.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mIvAnalysis = null;
    }
}
