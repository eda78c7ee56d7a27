/*
 * Contract to set, read and clear clip text, each call taking a CACHE_TYPE value.
 */
package com.lanvedex.client.core.listener;

import com.lanvedex.client.hcqq.base.model.CACHE_TYPE;

public interface ClipboardImpl {

    void setClip(String text, CACHE_TYPE t);

    String getClip(CACHE_TYPE t);

    void cleanClip(CACHE_TYPE t);

}
