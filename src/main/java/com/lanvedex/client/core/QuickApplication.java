/*
 * Application base that keeps itself as a static singleton for getInstance(), which throws
 * IllegalStateException until onCreate has finished. onCreate builds an app-wide receiver and an
 * IntentFilter whose actions subclasses extend by overriding initBroadcastFilter.
 */
package com.lanvedex.client.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class QuickApplication extends Application {

	private static QuickApplication instance;
	private BroadcastReceiver appScopeReceiver;

	/**
	 * Get singleton application instance.
	 * 
	 * @return This QuickApplication
	 */
	public static QuickApplication getInstance() {
		checkInstance();
		return instance;
	}

	private static void checkInstance() {
		if (instance == null)
			throw new IllegalStateException("Application not created yet!");
	}

	/**
	 * Overrides should call super to keep this action, and must not call getInstance(), because
	 * they run before instance is set.
	 */
	protected void initBroadcastFilter(IntentFilter intentFilter) {
        intentFilter.addAction("start.update.client");
	}

	@Override
	public void onCreate() {
		super.onCreate();

		appScopeReceiver = new ApplicationBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		initBroadcastFilter(intentFilter);

		instance = this;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	class ApplicationBroadcastReceiver extends BroadcastReceiver {

		public ApplicationBroadcastReceiver(QuickApplication app) {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
}
