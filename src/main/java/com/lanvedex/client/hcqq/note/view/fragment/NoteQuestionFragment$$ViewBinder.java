/*
 * Extends the base question binder with the fragment's second list: bind and unbind first delegate
 * to the base binder, then set or clear mRecyclerView2.
 */
package com.lanvedex.client.hcqq.note.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseQuestionFragment$$ViewBinder;

public class NoteQuestionFragment$$ViewBinder<T extends NoteQuestionFragment> extends BaseQuestionFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws, naming this field, if the layout has no recycler2, so the cast
        // below only ever sees a found view.
        view = (View) finder.findRequiredView(source, R.id.recycler2, "field 'mRecyclerView2'");
        target.mRecyclerView2 = (RecyclerView) finder.castView(view, R.id.recycler2, "field 'mRecyclerView2'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView2 = null;
    }
}
