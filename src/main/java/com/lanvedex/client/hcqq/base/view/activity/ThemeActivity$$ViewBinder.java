/*
 * Binds ThemeActivity's background image and theme view by id into its two fields and clears both
 * in unbind; a missing id makes bind fail with the quoted field description.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.learn.view.widget.theme.ThemeView;

public class ThemeActivity$$ViewBinder<T extends ThemeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
        view = finder.findRequiredView(source, R.id.theme, "field 'themeView'");
        target.themeView = finder.castView(view, R.id.theme, "field 'themeView'");
    }

    @Override
    public void unbind(T target) {
        // bind sets no listeners, so clearing the two fields is all unbind has to undo.
        target.mIvBg = null;
        target.themeView = null;
    }
}
