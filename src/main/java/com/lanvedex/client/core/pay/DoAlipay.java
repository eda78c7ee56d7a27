/*
 * Starts an Alipay payment through AlipayHelper behind a progress dialog. When the payment
 * returns, the result string is parsed, its status is mapped to a user message and a success flag,
 * and all three values go to the caller's listener.
 */
package com.lanvedex.client.core.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvedex.client.core.pay.alipay.AlipayHelper;
import com.lanvedex.client.core.pay.alipay.PayResult;
import com.lanvedex.client.core.utils.UtilMethod;

public class DoAlipay {
	public void doAlipay(final String Orid ,final String uid,final Activity act ,final OnPayCompleteResyltListener listener){
		UtilMethod.showProgressDialog(act, "获取支付宝信息...");
	}

	public void payAlipay(final String orderContent ,final Activity act ,final OnPayCompleteResyltListener listener){
		UtilMethod.showProgressDialog(act, "跳转支付宝中...");
		AlipayHelper.payByAlipay(orderContent, act, new AlipayHelper.onAlipayPaylistener(){

			@Override
			public void payResult(String resultStr) {
				// The dialog is closed before any result handling, so it closes on every outcome,
				// null included.
				UtilMethod.dismissProgressDialog(act);
				if(resultStr == null){
					showOrderDialog(resultStr,"支付出错,请到“个人中心”查看订单", false,act, listener);
				}else{
					try {
						PayResult payResult = new PayResult(resultStr);
						String resultStatus = payResult.getResultStatus();
						// 判断resultStatus 为“9000”则代表支付成功
						if (TextUtils.equals(resultStatus, "9000")) {
							showOrderDialog(resultStr,"支付成功",true, act, listener);
						} else if(TextUtils.equals(resultStatus, "8000")){
							showOrderDialog(resultStr,"支付结果确认中",false, act, listener);
						}else if(TextUtils.equals(resultStatus, "6001")){
							showOrderDialog(resultStr,"支付取消",false, act, listener);
						}else {
							showOrderDialog(resultStr,"支付失败,请到“个人中心”查看订单", false, act, listener);
						}
					} catch (Exception e) {
						e.printStackTrace();
						showOrderDialog(resultStr,"支付失败,请到“个人中心”查看订单", false, act, listener);
					}
				}
			}
		});
	}

	private void showOrderDialog(String resultStr,String txt,boolean result, Activity act,OnPayCompleteResyltListener listener){
		// Forwards the three values to the listener without showing a dialog, so the listener must
		// not be null.
		listener.OnResult(resultStr,txt,result);
	}

	public interface OnPayCompleteResyltListener {
		void  OnResult(String resultStr,String txt,boolean result);
	}
}
