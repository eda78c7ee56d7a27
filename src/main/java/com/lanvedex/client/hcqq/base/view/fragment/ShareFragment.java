package com.lanvedex.client.hcqq.base.view.fragment;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvedex.client.core.utils.ActivityUtils;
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

/**
 * The share panel of ShareDialog (tag "share" in widget_share_dialog): a grid of four platforms
 * and a cancel button. The screen that opens the dialog sets what is shared with setShare; a tap
 * on a platform first tells the menu listener (which may still change the link's title,
 * description or thumbnail), then shares the link through Umeng.
 */
public class ShareFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    RecyclerShareAdapter mAdapter;

    List<SHARE_MEDIA> datas;

    ProgressDialog dialog;

    UMWeb web;

    public interface MenuClickListener {
        public void onChoice(SHARE_MEDIA medio);
    }

    MenuClickListener menuListener;

    /**
     * Shows the progress dialog while a share runs and closes it with a toast on every outcome.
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

    /**
     * The listener of the share calls: shareListener unless the four-argument setShare gave one.
     */
    UMShareListener mListener = shareListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public void initView() {
        // List order is grid order. Four entries with four columns fill exactly one row.
        datas = new ArrayList<>();
        datas.add(SHARE_MEDIA.WEIXIN);
        datas.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        datas.add(SHARE_MEDIA.QQ);
        datas.add(SHARE_MEDIA.SINA);
        mAdapter = new RecyclerShareAdapter(getActivity(), datas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 4),
                SystemUtil.dip2px(getActivity(), 4)));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<SHARE_MEDIA>() {
            @Override
            public void onItemClick(View view, int position, SHARE_MEDIA data) {
                // setShare has not run (the screen failed to build the link): nothing to share.
                if (web == null) {
                    ActivityUtils.toast("分享失败");
                    return;
                }
                // The menu listener is told the choice before sharing starts, so it can still
                // change the link.
                if (menuListener != null) {
                    menuListener.onChoice(data);
                }
                new ShareAction(getActivity()).withText(web.getTitle())
                        .withMedia(web).setPlatform(data)
                        .setCallback(mListener).share();
            }
        });
        dialog = new ProgressDialog(getActivity());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                doCancel();
                break;
        }
    }

    /**
     * Closes the dialog holding this panel the way the back key does: the key goes to the
     * dialog's window, where the dialog's key listener (or its own back handling) cancels it.
     */
    void doCancel() {
        View view = getView();
        if (view == null) {
            return;
        }
        View root = view.getRootView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * A link with the title as its description too.
     */
    public void setShare(String title, String url) {
        setShare(title, title, url);
    }

    public void setShare(String title, String content, String url) {
        web = new UMWeb(url);
        web.setTitle(title);
        // The app icon is the default thumbnail; the fragment must be attached for getResources().
        web.setThumb(new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
        web.setDescription(content);
    }

    /**
     * With a custom listener, shareListener no longer shows or closes the progress dialog.
     */
    public void setShare(String title, String content, String url, UMShareListener listener) {
        setShare(title, content, url);
        this.mListener = listener != null ? listener : shareListener;
    }

    public UMWeb getUMWeb() {
        return web;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sharing hands control to another app, which pauses this fragment, so the dialog is
        // closed rather than left on screen.
        SocializeUtils.safeCloseDialog(dialog);
    }

    public void setMenuListener(MenuClickListener listener) {
        this.menuListener = listener;
    }
}
