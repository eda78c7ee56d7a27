/*
 * Shows a share panel with four platforms in a grid and shares a web page to the chosen one
 * through the Umeng social library, with a progress dialog and result toasts. initView builds the
 * list, adapter and dialog. Callers set the page with setShare and the pass or fail header with
 * setView, and item taps read the stored page. An optional MenuClickListener hears the chosen
 * platform before sharing starts, and the close icon dismisses the panel by injecting a back key
 * press.
 */
package com.lanvedex.client.hcqq.base.view.fragment;

import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerShareAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareLordsFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.iv_share_top)
    ImageView mIvTop;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.tv_percent)
    TextView mTvPercent;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    RecyclerShareAdapter mAdapter;

    List<SHARE_MEDIA> datas;

    /**
     * Receives each share's events. initView sets it to shareListener, and the four-argument
     * setShare can replace it.
     */
    UMShareListener mListener;

    ProgressDialog dialog;

    /**
     * Stays null until a setShare overload runs. An item tap reads its title, so setShare has to
     * come before the first tap.
     */
    UMWeb web;

    public interface MenuClickListener {
        public void onChoice(SHARE_MEDIA medio);
    }

    MenuClickListener menuListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_lords;
    }

    @Override
    public void initView() {
        datas = new ArrayList<>();
        datas.add(SHARE_MEDIA.WEIXIN);
        datas.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        datas.add(SHARE_MEDIA.QQ);
        datas.add(SHARE_MEDIA.SINA);
        // This runs on every initView, so a listener passed to the four-argument setShare earlier
        // is replaced; set it after initView to keep it.
        mListener = shareListener;
        mAdapter = new RecyclerShareAdapter(getActivity(), datas);
        // Four columns for four platforms puts them all in one row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 4),
                SystemUtil.dip2px(getActivity(), 4)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<SHARE_MEDIA>() {
            @Override
            public void onItemClick(View view, int position, SHARE_MEDIA data) {
                // The menu listener is optional, and it hears the platform before the share
                // request is built.
                if(menuListener!=null){
                    menuListener.onChoice(data);
                }
                new ShareAction(getActivity()).withText(web.getTitle())
                        .withMedia(web).setPlatform(data)
                        .setCallback(mListener).share();
            }
        });
        dialog = new ProgressDialog(getActivity());
    }

    /**
     * Shows the progress dialog when a share starts. It closes the dialog on success, cancel or
     * error, and shows a different toast for each.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            ActivityUtils.toast("分享成功");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            ActivityUtils.toast("分享取消");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            ActivityUtils.toast("分享失败");
        }
    };

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                doCanel();
            }
            break;
        }
    }

    // Simulates a back key press; Instrumentation must not run on the main thread
    void doCanel() {
        // The worker thread blocks until the key event is handled and then ends. Any exception is
        // only printed, so a failed injection leaves the panel open.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setShare(String title, String content, String url) {
        web = new UMWeb(url);
        web.setTitle(title);
        // The thumbnail is decoded from a bundled resource. getResources needs the fragment
        // attached, so call this only while attached.
        web.setThumb(new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.share_lords_icon)));
        web.setDescription(content);
    }

    public void setView(String percent, String time) {
        // The labels use the string resources with percent and time inserted as given. The bound
        // views must exist, so call this after the view is created.
        mTvPercent.setText(String.format(getActivity().getResources().getString(R.string.lords_rank_percent), percent));
        mTvTime.setText(String.format(getActivity().getResources().getString(R.string.lords_rank_time), time));
        // A percent below 60 picks the fail text and image: "59" shows the unpass pair, "60" or
        // more shows the pass pair.
        if (StringUtils.parseInt(percent) < 60) {
            mTvTip.setText(R.string.lords_share_unpass);
            mIvTop.setImageResource(R.mipmap.lords_share_unpass);
        } else {
            mTvTip.setText(R.string.lords_share_pass);
            mIvTop.setImageResource(R.mipmap.lords_share_pass);
        }
    }

    /**
     * Works like the three-argument form but also replaces the share callback. The caller then
     * gets the start, result, cancel and error events instead of the built-in dialog and toasts.
     */
    public void setShare(String title, String content, String url, UMShareListener mListener) {
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.share_lords_icon)));
        web.setDescription(content);
        this.mListener = mListener;
    }

    public UMWeb getUMWeb() {
        return web;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the dialog on pause stops it from staying up while the fragment is not in front.
        SocializeUtils.safeCloseDialog(dialog);
    }

    public void setMenuListener(MenuClickListener listener){
        this.menuListener = listener;
    }
}
