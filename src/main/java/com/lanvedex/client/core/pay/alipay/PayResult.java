/*
 * Splits the raw result on ";" and keeps the value after "resultStatus=", so callers compare only
 * the status code, such as "9000".
 */
package com.lanvedex.client.core.pay.alipay;

import android.text.TextUtils;

/**
 * 解析支付宝结果串 resultStatus={9000};memo={...};result={...}。
 * Only resultStatus is kept; without that key it stays null.
 */
public class PayResult
{
	private String resultStatus;

	public PayResult(String rawResult)
	{
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String param : rawResult.split(";"))
		{
			if (param.startsWith("resultStatus="))
			{
				String value = param.substring("resultStatus=".length());
				// One pair of braces is stripped only when both are present, so "9000" and
				// "{9000}" both give 9000. When several resultStatus segments appear, the last one
				// wins.
				if (value.startsWith("{") && value.endsWith("}"))
					value = value.substring(1, value.length() - 1);
				resultStatus = value;
			}
		}
	}

	public String getResultStatus()
	{
		return resultStatus;
	}
}
