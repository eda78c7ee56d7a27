/*
 * Contract for activity setup: layout id, init hooks for views, data and parameters, toolbar
 * creation and Android version checks.
 */
package com.lanvedex.client.hcqq.base;

import android.support.v7.widget.Toolbar;

/*
    基础activity 接口
 */
public interface IBaseActivity {
    int getLayoutId();
    void initView();

    void initData();

    void initParams();

    Toolbar initToolbar(CharSequence message);

    Toolbar initToolbar(Toolbar toolbar);

    boolean hasLollipop();

    boolean hasKitKat();

    boolean lowKitKat();
}
