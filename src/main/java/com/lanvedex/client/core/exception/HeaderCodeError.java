package com.lanvedex.client.core.exception;

import com.android.volley.error.VolleyError;

/**
 * 响应头 HTTP_HEADER_CODE 不是 200 时的错误, code 与 HTTP_HEADER_MSG 一起带出。
 */
public class HeaderCodeError extends VolleyError
{
	private final int statusCode;

	public HeaderCodeError(int statusCode, String msg)
	{
		super(msg);
		this.statusCode = statusCode;
	}

	public int getStatusCode()
	{
		return statusCode;
	}
}
