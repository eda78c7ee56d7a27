package com.lanvedex.client.core.listener;

import android.os.Bundle;

/** 可供 Activity 中的 ViewPager 里 各 Fragment 调用的回调 */
public interface FragmentCallBack {

    /**
     * Data travels only in the Bundle. Keys are agreed between caller and implementer.
     */
    public void callbackFun1(Bundle data);

    public void callbackFun2(Bundle data);

}
