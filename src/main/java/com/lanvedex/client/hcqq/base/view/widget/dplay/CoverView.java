/*
 * Shows and hides the player's cover image found in the given Activity; show(url) loads the image
 * with Glide, bound to the application rather than the Activity, then makes it visible.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;

public class CoverView implements ICoverView {

    ImageView IvPic;

    public CoverView(Activity context) {
        IvPic = (ImageView) context.findViewById(R.id.iv_pic);
    }

    @Override
    public void show() {
        IvPic.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        IvPic.setVisibility(View.INVISIBLE);
    }

    @Override
    public void show(String url) {
        Glide.with(UniApplication.getInstance())
                .load(url)
                .into(IvPic);
        show();
    }
}
