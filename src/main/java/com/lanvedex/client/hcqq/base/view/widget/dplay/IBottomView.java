/*
 * Contract for the player's bottom control bar: visibility, progress display, layout by screen
 * mode, play state and live state, popup construction, and three callbacks through which the bar
 * reports speed, quality and seek choices to the player.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;

import java.util.List;
import java.util.Map;

public interface IBottomView {

    public void show();
    public void hide();
    public void setOn(boolean con);

    public void showDetail(int curPosition, int duration, int bufferPosition, String quality);
    public void showByScreenMode(AliyunScreenMode mode);
    public void showByStatusMode(boolean isStart);
    public void showByTypeMode(boolean isLive);

    public void setSpeedCallback(IBottomView.SpeedCallback callback);
    public void setQualityCallback(IBottomView.QualityCallback callback);
    public void setSeekCallback(IBottomView.SeekCallback callback);

    public void makePopup();
    /**
     * Quality options arrive either as a list or as a map.
     */
    public void makeQuality(List<String> datas1, Map<String, String> datas2);

    public interface SpeedCallback {
        public void callback(float speed);
    }

    public interface QualityCallback {
        public void callback(String qx);
    }

    public interface SeekCallback {
        public void callback(int position);
    }
}
