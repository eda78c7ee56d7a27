/*
 * Subclasses override onFragmentVisibleChange, which is called from three places below, each
 * guarded so that it only fires once a view exists.
 */
package com.lanvedex.client.hcqq.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A fragment that loads when it is shown: onFragmentVisibleChange follows the pager's visible
 * hint and the host's show / hide.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a hint set before the view existed, since setUserVisibleHint skips its call while
        // there is no view.
        if (getUserVisibleHint() && !isHidden()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view the change is dropped here, and onViewCreated later reports the
        // visibility.
        if (getView() != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // baseview is set in onCreateView, so hidden changes before that are ignored.
        if (baseview != null) {
            onFragmentVisibleChange(!hidden);
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }
}
