/*
 * Pull-to-refresh wrapper around EmptyRecyclerView for vertical pulls. createRefreshableView
 * builds the inner list. The library asks isReadyForPullStart and isReadyForPullEnd whether a drag
 * at the top or bottom may start the refresh gesture. Both answers are worked out from the list's
 * currently laid-out children.
 */
package com.lanvedex.client.hcqq.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvedex.client.hcqq.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshEmptyRecyclerView extends PullToRefreshBase<EmptyRecyclerView> {

    public PullToRefreshEmptyRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public PullToRefreshEmptyRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshEmptyRecyclerView(Context context) {
        super(context);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected EmptyRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        EmptyRecyclerView recyclerView = new EmptyRecyclerView(context, attrs);
        // The inner list gets the fixed id R.id.recyclerview.
        recyclerView.setId(R.id.recyclerview);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // The library keeps its field package-private, so the list is read through the getter.
        EmptyRecyclerView mRefreshableView = getRefreshableView();
        // With no children the flag stays true, so an empty list is always ready for a pull from
        // the top.
        boolean isRead = true;
        int topVisible = 0;
        if (mRefreshableView.getChildCount() > 0) {
            int firstVisible =
                    mRefreshableView.getChildPosition(mRefreshableView.getChildAt(topVisible));
            // Ready only when adapter position 0 is the first laid-out child and its top sits
            // exactly on the padding; for example paddingTop 10 with child top 4 means the list is
            // scrolled, so not ready.
            if (firstVisible == 0) {
                isRead =
                        mRefreshableView.getChildAt(topVisible).getTop() == mRefreshableView.getPaddingTop();
            } else {
                isRead = false;
            }
        }
        return isRead;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // The library keeps its field package-private, so the list is read through the getter.
        EmptyRecyclerView mRefreshableView = getRefreshableView();
        int bottomvisible = mRefreshableView.getChildCount() - 1;
        // Adapter position of the last laid-out child.
        int lastvisible = mRefreshableView.getChildPosition(mRefreshableView.getChildAt(bottomvisible));
        // Ready when that child is the last adapter item, as position 19 of 20 items, and its
        // bottom does not go past the list's bottom edge.
        if (lastvisible >= 0 && lastvisible >= mRefreshableView.getAdapter().getItemCount() - 1) {
            return mRefreshableView.getChildAt(bottomvisible).getBottom() <= mRefreshableView.getBottom();
        } else {
            return false;
        }
    }

}
