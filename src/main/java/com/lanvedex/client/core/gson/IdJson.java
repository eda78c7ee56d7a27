/*
 * JSON-writable contract that also exposes an integer id through getId.
 */
package com.lanvedex.client.core.gson;

public interface IdJson extends IJsonable {

	public int getId();
	
}
