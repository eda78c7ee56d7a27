/*
 * Supplies uniform spacing around each RecyclerView item. The top and bottom insets come from
 * space and the left and right insets from vspace, so the one-argument form pads all four sides
 * equally.
 */
package com.lanvedex.client.hcqq.base.view.widget.ScrollZoomLayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int vspace;

    /**
     * Uses one value for every side, so 8 gives an inset of 8 on top, bottom, left and right.
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
        this.vspace = space;
    }

    public SpaceItemDecoration(int space, int vspace) {
        this.space = space;
        this.vspace = vspace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets apply to every item alike, so adjacent items end up separated by twice the
        // value.
        outRect.top = space;
        outRect.left = vspace;
        outRect.right = vspace;
        outRect.bottom = space;
    }
}
