package com.lanvedex.client.core;

/**
 * MVP presenter base. Every presenter constructor hands itself to its view with
 * view.setPresenter(this).
 */
public interface BasePresenter
{
	void start();
}
