/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.lanvedex.client.core.exception;

public class RegexException extends Exception {

	private static final long serialVersionUID = -3916949283237745775L;

	public RegexException(String exception) {
		super(exception);
	}
}
