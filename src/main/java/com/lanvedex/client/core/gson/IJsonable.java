/*
 * Contract for objects that render themselves as a JSON string via writeJson.
 */
package com.lanvedex.client.core.gson;

/**
 * 支持Json转换
 * 
 */
public interface IJsonable {

	public String writeJson();
	
}
