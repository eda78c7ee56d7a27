/*
 * Lazily creates one shared manager that owns a single Volley queue built from the application.
 * Requests are tagged when queued so that they can later be cancelled in groups.
 */
package com.lanvedex.client.core.network.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanvedex.client.core.QuickApplication;
import com.lanvedex.client.core.utils.ActivityUtils;
import com.lanvedex.client.core.utils.NetworkUtils;
import com.lanvedex.client.core.utils.StringUtils;
import com.lanvedex.client.hcqq.UniApplication;

public class RequestManager {

	public static final String TAG = "VolleyPatterns";

	private static RequestManager instance;

	private RequestQueue mRequestQueue;

	private RequestManager() {
		mRequestQueue = Volley.newRequestQueue(getApp());
	}

	private QuickApplication getApp() {
		return QuickApplication.getInstance();
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	public <T> void call(Request<T> request, String tag) {

		// An empty tag falls back to TAG, and this overload queues the request without checking
		// the network.
		request.setTag(StringUtils.isEmpty(tag) ? TAG : tag);
		mRequestQueue.add(request);
	}

	public <T> void call(Request<T> request) {
		request.setTag(TAG);
		// With no network the request is never queued, and only a toast is shown.
		if(NetworkUtils.isNetworkAvailable(UniApplication.getInstance()))
			mRequestQueue.add(request);
		else{
			ActivityUtils.toast("当前网络无连接");
		}
	}

	public void cancel(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}

	public void cancelAll() {
		if (mRequestQueue != null) {
			// Cancels only requests tagged TAG; requests queued with their own tag stay.
			mRequestQueue.cancelAll(TAG);
		}
	}

}
