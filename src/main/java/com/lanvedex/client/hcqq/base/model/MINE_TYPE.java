/*
 * Eleven constants, from ERROR to SETTING, with no fields or methods.
 */
package com.lanvedex.client.hcqq.base.model;

public enum MINE_TYPE {
    ERROR,
    FAVORITE,
    MESSAGE,
    NOTE,
    CHALLENGE,
    BATTLE,
    EXAM,
    FEEDBACK,
    VERSION,
    VIDEO,
    SETTING

}
