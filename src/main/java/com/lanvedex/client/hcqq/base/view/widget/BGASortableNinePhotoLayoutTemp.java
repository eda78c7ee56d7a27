package com.lanvedex.client.hcqq.base.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Editable grid of picked photos (local copy of BGAPhotoPicker's BGASortableNinePhotoLayout, as
 * the feedback and question forms use it): three square cells a row, each photo with a delete
 * mark in its corner, and a "+" cell after the photos while fewer than the maximum are chosen.
 * The grid only reports taps to its Delegate; the screen decides what they do (pick photos,
 * remove one, preview) and hands the new list back through setData / removeItem.
 * <p>
 * Photos are paths of local files or URLs, loaded with Glide. The grid is as tall as its rows, so
 * it can sit inside a ScrollView.
 */
public class BGASortableNinePhotoLayoutTemp extends GridView implements AdapterView.OnItemClickListener {
    private static final int COLUMNS = 3;

    private Activity mActivity;
    private Delegate mDelegate;
    private ArrayList<String> mData = new ArrayList<>();
    private int mMaxItemCount = 9;
    private final PhotoAdapter mAdapter;

    public BGASortableNinePhotoLayoutTemp(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayoutTemp(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = dp2px(4);
        setNumColumns(COLUMNS);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new PhotoAdapter();
        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    /**
     * The screen the grid belongs to; photos load with it.
     */
    public void init(Activity activity) {
        mActivity = activity;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        mMaxItemCount = maxItemCount;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the photos; null empties the grid.
     */
    public void setData(ArrayList<String> photos) {
        mData = photos != null ? photos : new ArrayList<String>();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The photos shown, in order. It is the grid's own list.
     */
    public ArrayList<String> getData() {
        return mData;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean showPlus() {
        return mData.size() < mMaxItemCount;
    }

    private boolean isPlusPosition(int position) {
        return showPlus() && position == mData.size();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mDelegate == null) {
            return;
        }
        if (isPlusPosition(position)) {
            mDelegate.onClickAddNinePhotoItem(this, view, position, mData);
        } else if (position < mData.size()) {
            mDelegate.onClickNinePhotoItem(this, view, position, mData.get(position), mData);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As tall as all rows, whatever height is offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size() + (showPlus() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position < mData.size() ? mData.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SquareFrameLayout cell;
            if (convertView instanceof SquareFrameLayout) {
                cell = (SquareFrameLayout) convertView;
            } else {
                cell = new SquareFrameLayout(getContext());
            }
            if (isPlusPosition(position)) {
                cell.photo.setScaleType(ImageView.ScaleType.CENTER);
                cell.photo.setBackgroundColor(0xFFEEEEEE);
                Glide.clear(cell.photo);
                cell.photo.setImageResource(android.R.drawable.ic_input_add);
                cell.delete.setVisibility(GONE);
                cell.delete.setOnClickListener(null);
            } else {
                cell.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.photo.setBackgroundColor(0xFFEEEEEE);
                Glide.with(mActivity != null ? mActivity : getContext())
                        .load(mData.get(position))
                        .centerCrop()
                        .into(cell.photo);
                cell.delete.setVisibility(VISIBLE);
                cell.delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null && position < mData.size()) {
                            mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayoutTemp.this, v,
                                    position, mData.get(position), mData);
                        }
                    }
                });
            }
            return cell;
        }
    }

    /**
     * A cell as tall as it is wide: the photo, and the delete mark in the top right corner.
     */
    static class SquareFrameLayout extends FrameLayout {
        final ImageView photo;
        final ImageView delete;

        SquareFrameLayout(Context context) {
            super(context);
            photo = new ImageView(context);
            addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            delete = new ImageView(context);
            delete.setImageResource(android.R.drawable.ic_delete);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            addView(delete, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayoutTemp sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }
}
