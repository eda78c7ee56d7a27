/*
 * Shows a user's lord ranking card above a row of share targets, and sends a stored web link to
 * whichever platform is tapped. initView builds the four-entry platform grid, the progress dialog
 * and the default share callback. setView fills the card from a LordRankResult, and setShare
 * stores the link that a tile click later sends. A click first notifies the optional
 * MenuClickListener, then starts the share with the callback in mListener. The close icon leaves
 * the screen by injecting a back key press.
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

import com.bumptech.glide.Glide;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.GlideCircleTransform;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.core.utils.SystemUtil;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.UniApplication;
import com.lanvedex.client.hcqq.base.BaseFragment;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerBaseAdapter;
import com.lanvedex.client.hcqq.base.view.adapter.RecyclerShareAdapter;
import com.lanvedex.client.hcqq.base.view.widget.decoration.SpaceItemDecoration;
import com.lanvedex.client.hcqq.lords.request.result.LordRankResult;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareLordsRankFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Share platforms in display order; the grid's four columns match its four entries, so they
     * fit in one row.
     */
    List<SHARE_MEDIA> datas;
    RecyclerShareAdapter mAdapter;
    /**
     * Callback passed to each share. initView sets it to shareListener, so a listener given to the
     * four-argument setShare only takes effect if that call comes after initView.
     */
    UMShareListener mListener;
    ProgressDialog dialog;

    MenuClickListener menuListener;

    public void setMenuListener(MenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Default share callback: the progress dialog is shown when sharing starts and closed on
     * success, error or cancel, each ending with its own toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
            ActivityUtils.toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);
            ActivityUtils.toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
            ActivityUtils.toast("分享取消");
        }
    };


    @OnClick({R.id.iv_close})
    @Override
    public void onClick(View v) {
        // Reached through the ButterKnife binding for iv_close; other ids fall through the switch
        // and do nothing.
        switch (v.getId()) {
            case  R.id.iv_close:
                this.doCanel();
                break;

        }
    }

    /**
     * Link to share, null until a setShare overload runs; the tile click reads it, so setShare
     * must be called before a platform is tapped.
     */
    UMWeb web;

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_lords_rank;
    }

    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.tv_percent)
    TextView mTvPercent;

    @Bind(R.id.tv_time)
    TextView mTvTime;

    @Bind(R.id.iv_guan)
    ImageView mIvGuan;

    @Bind(R.id.iv_head)
    ImageView mIvHead;

    @Bind(R.id.tv_name)
    TextView mTvName;

    @Bind(R.id.tv_rank)
    TextView mTvRank;


    // Simulates a back key press on a background thread to close this screen
    void doCanel(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sendKeyDownUpSync waits until the key is handled, so calling it on the UI
                    // thread would stall that thread; on failure the error is only printed and the
                    // screen stays open.
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void setShare(String title, String content, String url){
        web = new UMWeb(url);
        web.setTitle(title);
        // The thumbnail is decoded from resources on every call and needs getActivity(), so call
        // this only while the fragment is attached.
        web.setThumb(new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.share_lords_icon)));
        web.setDescription(content);
    }

    public void setView(LordRankResult rank){
        // The crown is made visible first because an earlier setView call with a rank outside 1 to
        // 3 may have hidden it.
        mIvGuan.setVisibility(View.VISIBLE);
        // Ranks 1, 2 and 3 each pick their own crown image and head ring. Any other value hides
        // the crown with INVISIBLE, which keeps its layout space, and uses the plain ring. For
        // example, rank "3" selects lords_rank_jj and the matching jj oval.
        if (StringUtils.parseInt(rank.getRank()) == 1){
            mIvGuan.setImageResource(R.mipmap.lords_rank_gj);
            mIvHead.setBackgroundResource(R.drawable.universal_shape_oval_lords_gj);
        }
        else if (StringUtils.parseInt(rank.getRank()) == 2){
            mIvGuan.setImageResource(R.mipmap.lords_rank_yj);
            mIvHead.setBackgroundResource(R.drawable.universal_shape_oval_lords_yj);
        }
        else if (StringUtils.parseInt(rank.getRank()) == 3){
            mIvGuan.setImageResource(R.mipmap.lords_rank_jj);
            mIvHead.setBackgroundResource(R.drawable.universal_shape_oval_lords_jj);
        }
        else {
            mIvGuan.setVisibility(View.INVISIBLE);
            mIvHead.setBackgroundResource(R.drawable.universal_shape_oval_lords_none);
        }

        mTvRank.setText(String.format(getActivity().getResources().getString(R.string.lords_share_rank), rank.getRank()));
        mTvName.setText(rank.getName());
        // The percent is a fraction that gets scaled and rounded, e.g. "0.29" becomes 29.
        mTvPercent.setText(String.format(getActivity().getResources().getString(R.string.lords_rank_percent), "" + (int) Math.round(StringUtils.parseDouble(rank.getPercent())*100.0)));
        mTvTime.setText(String.format(getActivity().getResources().getString(R.string.lords_rank_time), StringUtils.makeLordsTime(StringUtils.parseInt(rank.getTime()))));

        // Glide is started with the application instance, so the load is not tied to this
        // fragment's lifecycle; the placeholder head shows until the image loads, cropped to a
        // circle.
        Glide.with(UniApplication.getInstance()).load(StringUtils.makePicUrl(rank.getHead()))
                .placeholder(R.mipmap.universal_head).transform(new GlideCircleTransform(getActivity())).into(mIvHead);
    }

    public void setShare(String title, String content, String url, UMShareListener mListener){
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.share_lords_icon)));
        web.setDescription(content);

        this.mListener = mListener;
    }

    public UMWeb getUMWeb(){
        return web;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        datas = new ArrayList<>();
        datas.add(SHARE_MEDIA.WEIXIN);
        datas.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        datas.add(SHARE_MEDIA.QQ);
        datas.add(SHARE_MEDIA.SINA);

        mListener = shareListener;

        mAdapter = new RecyclerShareAdapter(getActivity(), datas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 4), SystemUtil.dip2px(getActivity(), 4)));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<SHARE_MEDIA>() {
            @Override
            public void onItemClick(View view, int position, SHARE_MEDIA data) {
                // The menu listener learns of the choice before the share starts; it is optional
                // and skipped when null.
                if (menuListener != null)
                    menuListener.onChoice(data);

                new ShareAction(getActivity()).withText(web.getTitle()).withMedia(web).setPlatform(data).setCallback(mListener).share();
            }
        });

        // The dialog is created last, so the share callback must not fire before initView
        // finishes.
        dialog = new ProgressDialog(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the progress dialog when the fragment pauses, so it is not left open behind
        // another screen.
        SocializeUtils.safeCloseDialog(dialog);
    }

    public interface MenuClickListener{
        void onChoice(SHARE_MEDIA data);
    }
}
