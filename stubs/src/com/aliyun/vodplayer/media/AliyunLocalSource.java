// Plain stand-in of the Aliyun VOD player for local runs: no decoding; only the members this app uses.
package com.aliyun.vodplayer.media;

/** A URL or file path to play, with a cover and a title. */
public class AliyunLocalSource {
    private final String mSource;
    private final String mCoverPath;
    private final String mTitle;

    private AliyunLocalSource(String source, String coverPath, String title) {
        mSource = source;
        mCoverPath = coverPath;
        mTitle = title;
    }

    public String getSource() {
        return mSource;
    }

    public String getCoverPath() {
        return mCoverPath;
    }

    public String getTitle() {
        return mTitle;
    }

    public static class AliyunLocalSourceBuilder {
        private String mSource, mCoverPath, mTitle;

        public void setSource(String source) {
            mSource = source;
        }

        public void setCoverPath(String coverPath) {
            mCoverPath = coverPath;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(mSource, mCoverPath, mTitle);
        }
    }
}
