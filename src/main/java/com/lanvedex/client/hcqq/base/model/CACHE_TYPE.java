/*
 * Three constants, ISSUE, COMMENT and NOTE, with no fields or methods.
 */
package com.lanvedex.client.hcqq.base.model;

public enum  CACHE_TYPE {
    ISSUE,COMMENT,NOTE
}
