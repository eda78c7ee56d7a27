// Plain stand-in of the Aliyun VOD player for local runs: no decoding; only the members this app uses.
package com.aliyun.vodplayer.media;

import java.util.List;

/** What the player knows of the prepared source. */
public class AliyunMediaInfo {
    private final String mTitle;
    private final long mDuration;
    private final List<String> mQualities;

    public AliyunMediaInfo(String title, long duration, List<String> qualities) {
        mTitle = title;
        mDuration = duration;
        mQualities = qualities;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getDuration() {
        return mDuration;
    }

    public List<String> getQualities() {
        return mQualities;
    }
}
