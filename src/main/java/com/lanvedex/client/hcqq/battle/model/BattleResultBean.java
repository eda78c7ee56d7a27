package com.lanvedex.client.hcqq.battle.model;

import java.io.Serializable;

/**
 * 对战成绩: one player's result. The machine battle builds both sides locally; a room battle reads
 * each ranking entry of the socket message "pkResults" (keys score, seconds, uimage, uname,
 * prize). score and seconds stay Strings as sent; uimage is a server path for makePicUrl.
 */
public class BattleResultBean implements Serializable {

    String score;

    String seconds;

    String uimage;

    String uname;

    String prize;

    public BattleResultBean(String score, String seconds, String uimage, String uname) {
        this.score = score;
        this.seconds = seconds;
        this.uimage = uimage;
        this.uname = uname;
    }

    public String getScore() {
        return score;
    }

    public String getSeconds() {
        return seconds;
    }

    public String getUimage() {
        return uimage;
    }

    public String getUname() {
        return uname;
    }

    /**
     * Empty or null when the player won nothing.
     */
    public String getPrize() {
        return prize;
    }
}
