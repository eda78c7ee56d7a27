package com.lanvedex.client.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载对话框
 */
public class UtilMethod
{
	private static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context)
	{
		showProgressDialog(context, "加载中...");
	}

	/**
	 * Replaces the dialog shown before, if any. Only an Activity that is not finishing can show
	 * one; other contexts are ignored.
	 */
	public static void showProgressDialog(Context context, String msg)
	{
		dismissProgressDialog(context);
		if (!(context instanceof Activity) || ((Activity) context).isFinishing())
			return;
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * Closes the current dialog whatever context is passed; does nothing when none is shown.
	 */
	public static void dismissProgressDialog(Context context)
	{
		if (progressDialog == null)
			return;
		try
		{
			if (progressDialog.isShowing())
				progressDialog.dismiss();
		} catch (Exception e)
		{
			// the dialog's activity is already gone
			e.printStackTrace();
		}
		progressDialog = null;
	}
}
