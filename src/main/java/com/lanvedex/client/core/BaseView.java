package com.lanvedex.client.core;

/**
 * MVP view base. T is left unbounded, so a raw implementation may declare setPresenter(Object).
 */
public interface BaseView<T>
{
	void setPresenter(T presenter);
}
