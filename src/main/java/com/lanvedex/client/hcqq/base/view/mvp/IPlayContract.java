/*
 * Contract between a playback screen's view and its presenter. The presenter reacts to player
 * states and pauses or starts a given AliyunVodPlayer, while the view exposes the loading, VIP,
 * error and network dialogs plus seeking, progress, quality and speed popups.
 */
package com.lanvedex.client.hcqq.base.view.mvp;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanvedex.client.core.BasePresenter;
import com.lanvedex.client.core.BaseView;

public interface IPlayContract {
    interface View<T> extends BaseView<Presenter> {
        void showLoadingDialog();

        void showVipDialog();

        void hideDialog();

        void showErrorDialog();

        void showNetMobileDialog();

        void showNetBrokenDialog();

        void seekTo();

        void showVideoProgressInfo();

        void popQuality();

        void popSpeed();

        void toastRepick();


    }

    interface Presenter<T> extends BasePresenter {

        void showDialogWithState(IAliyunVodPlayer.PlayerState state);

        void pause(AliyunVodPlayer mAliyunVodPlayer);

        void start(AliyunVodPlayer mAliyunVodPlayer);
    }
}
