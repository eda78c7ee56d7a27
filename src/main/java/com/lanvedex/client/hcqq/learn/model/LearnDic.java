/*
 * Maps a rating level string to a star image resource.
 */
package com.lanvedex.client.hcqq.learn.model;

import com.lanvedex.client.hcqq.R;

public class LearnDic {

    /**
     * Levels "1" to "5" select the matching star image, and any other string falls back to the
     * one-star image. A null level throws NullPointerException, because a switch on a String calls
     * its hashCode.
     */
    public static int getRatingImage(String level) {
        int image = R.mipmap.learn_card_star1;
        switch (level) {
            case "1":
                image = R.mipmap.learn_card_star1;
                break;
            case "2":
                image = R.mipmap.learn_card_star2;
                break;
            case "3":
                image = R.mipmap.learn_card_star3;
                break;
            case "4":
                image = R.mipmap.learn_card_star4;
                break;
            case "5":
                image = R.mipmap.learn_card_star5;
                break;
        }
        return image;
    }

}
