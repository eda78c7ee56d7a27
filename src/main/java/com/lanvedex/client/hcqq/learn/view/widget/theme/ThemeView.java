/*
 * A horizontal layout that inflates a five-column grid of fixed theme colors. Tapping a swatch
 * saves its position as a string under the "theme" preference, then calls the optional outside
 * listener with the tapped item view. It then rebinds every item, so RecyclerThemeAdapter moves
 * the highlight to the new choice. The listener is read at tap time, so it may be set after
 * construction.
 */
package com.lanvedex.client.hcqq.learn.view.widget.theme;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvedex.client.core.utils.SPUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;

public class ThemeView extends LinearLayout {

    View.OnClickListener mListener;

    /**
     * Five colors fill the five grid columns, so all of them fit on one row. Their order matters
     * because the saved value is the index, not the color.
     */
    Integer[] itemTheme = new Integer[]{
            0xFFFFFFFF, 0xFFD1F3FD, 0xFFCEE8FF, 0xFFE5FFE4, 0xFFFFF4E0
    };

    RecyclerView mRecyclerView;
    RecyclerThemeAdapter subjectAdapter;

    public ThemeView(Context context) {
        this(context, null);
    }

    public ThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = LayoutInflater.from(context);
        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With attachToRoot true, inflate returns this ThemeView itself, which is why the cast to
        // LinearLayout holds and the recycler is found among the inflated children.
        LinearLayout layout = (LinearLayout) mInflater.inflate(R.layout.widget_theme_dialog, this, true);
        mRecyclerView = (RecyclerView) layout.findViewById(R.id.recycler);
        subjectAdapter = new RecyclerThemeAdapter(context, itemTheme);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mRecyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View itemView, int position, Integer data) {
                // The preference is written before the listener runs, so a listener that reads
                // "theme" already sees the new index, for example "2" after a tap on the third
                // swatch.
                SPUtil.putString("theme", position + "");
                if (mListener != null) {
                    mListener.onClick(itemView);
                }
                // All items are rebound rather than only the old and new choices; this clears the
                // previous highlight without tracking which swatch held it.
                subjectAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setmListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

}
