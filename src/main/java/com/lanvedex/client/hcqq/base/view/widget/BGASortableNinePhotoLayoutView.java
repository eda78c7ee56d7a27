package com.lanvedex.client.hcqq.base.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only grid of photos (local copy of BGAPhotoPicker's BGANinePhotoLayout, as the question
 * detail uses it): three square cells a row, a tap or a long press on a photo goes to the
 * Delegate. Hidden while it has no photos. Photos are URLs or local paths, loaded with Glide; the
 * grid is as tall as its rows, so it can sit inside a ScrollView.
 */
public class BGASortableNinePhotoLayoutView extends GridView
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final int COLUMNS = 3;

    private Activity mActivity;
    private Delegate mDelegate;
    private ArrayList<String> mData = new ArrayList<>();
    private final PhotoAdapter mAdapter;

    public BGASortableNinePhotoLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setNumColumns(COLUMNS);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setHorizontalSpacing(spacing);
        setVerticalSpacing(spacing);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new PhotoAdapter();
        setAdapter(mAdapter);
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
        setVisibility(GONE);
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

    /**
     * Replaces the photos; null or an empty list hides the grid.
     */
    public void setData(ArrayList<String> photos) {
        mData = photos != null ? photos : new ArrayList<String>();
        setVisibility(mData.isEmpty() ? GONE : VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mDelegate != null && position < mData.size()) {
            mDelegate.onClickNinePhotoItem(this, view, position, mData.get(position), mData);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mDelegate != null && position < mData.size()) {
            return mDelegate.onLongClickNinePhotoItem(this, view, position, mData.get(position), mData);
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView photo;
            if (convertView instanceof SquareImageView) {
                photo = (ImageView) convertView;
            } else {
                photo = new SquareImageView(getContext());
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photo.setBackgroundColor(0xFFEEEEEE);
            }
            Glide.with(mActivity != null ? mActivity : getContext())
                    .load(mData.get(position))
                    .centerCrop()
                    .into(photo);
            return photo;
        }
    }

    /**
     * An image as tall as it is wide.
     */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    public interface Delegate {
        void onClickNinePhotoItem(BGASortableNinePhotoLayoutView sortableNinePhotoLayoutView, View view, int position, String model, List<String> models);

        boolean onLongClickNinePhotoItem(BGASortableNinePhotoLayoutView sortableNinePhotoLayoutView, View view, int position, String model, List<String> models);
    }
}
