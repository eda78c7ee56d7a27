package com.lanvedex.client.hcqq.base.view.widget.ScrollZoomLayout;

import android.support.v7.widget.RecyclerView;

/**
 * Snaps a ScrollZoomLayoutManager row: when the user's scroll comes to rest, the row scrolls on
 * until the item nearest the centre sits exactly there. Other layout managers are left alone.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {
    /**
     * True while the snap this listener started is running, so its own rest does not snap again.
     */
    private boolean mAutoSet = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof ScrollZoomLayoutManager)) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (mAutoSet) {
                mAutoSet = false;
            } else {
                int dx = ((ScrollZoomLayoutManager) layoutManager).getOffsetCenterView();
                if (dx != 0) {
                    mAutoSet = true;
                    recyclerView.smoothScrollBy(dx, 0);
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mAutoSet = false;
        }
    }
}
