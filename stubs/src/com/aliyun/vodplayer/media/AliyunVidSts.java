// Plain stand-in of the Aliyun VOD player for local runs: no decoding, no request; only the members this app uses.
package com.aliyun.vodplayer.media;

/** A hosted video id with its STS credentials; only kept. */
public class AliyunVidSts {
    private String mVid, mAcId, mAkSceret, mSecurityToken;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public void setAcId(String acId) {
        mAcId = acId;
    }

    public void setAkSceret(String akSceret) {
        mAkSceret = akSceret;
    }

    public void setSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
    }
}
