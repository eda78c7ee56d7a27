package com.lanvedex.client.hcqq.challenge.model;

import java.io.Serializable;

/**
 * One tile of the challenge map, built by RecyclerChallengeMainAdapter. pass means the level is
 * unlocked; span is the tile's width out of the grid's 3 columns.
 */
public class ChallengeBean implements Serializable {

    int level;

    boolean pass;

    int span;

    public ChallengeBean(int level, boolean pass, int span) {
        this.level = level;
        this.pass = pass;
        this.span = span;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isPass() {
        return pass;
    }

    public int getSpan() {
        return span;
    }
}
