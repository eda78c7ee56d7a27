// Small working replacement of the BGA photo picker's API, written from this app's callers: shared view helpers of its activities.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/** Top bar, image loading and an image pager, built in code. */
class PhotoViews {
    static int dp(Activity a, float dp) {
        return (int) (dp * a.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Loads a file path or a URL into the view. */
    static void load(Activity a, String path, ImageView view) {
        if (path != null && !path.contains("://")) {
            Glide.with(a).load(new File(path)).into(view);
        } else {
            Glide.with(a).load(path).into(view);
        }
    }

    /** A dark bar: back arrow (finishes via onBackPressed), title, optional action at the right. */
    static LinearLayout bar(final Activity a, TextView title, TextView action) {
        LinearLayout bar = new LinearLayout(a);
        bar.setBackgroundColor(0xFF303030);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = text(a, "\u2039");
        back.setTextSize(26);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.onBackPressed();
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (action != null) bar.addView(action);
        return bar;
    }

    static TextView text(Activity a, String s) {
        TextView tv = new TextView(a);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(17);
        int pad = dp(a, 12);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Pages of full-screen images; a tap on a page calls onTap. */
    static PagerAdapter pager(final Activity a, final List<String> photos, final View.OnClickListener onTap) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(a);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(onTap);
                load(a, photos.get(position), iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }
}
