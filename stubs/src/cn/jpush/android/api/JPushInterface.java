// Plain stand-in of JPush for local runs: no push service, nothing is sent; only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** setAlias records nothing remotely and answers success (code 0) on the main thread. */
public class JPushInterface {

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
