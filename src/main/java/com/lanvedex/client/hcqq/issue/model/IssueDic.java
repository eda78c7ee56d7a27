/*
 * Status strings for liking and collecting: 1 turns the state on and -1 turns it off.
 */
package com.lanvedex.client.hcqq.issue.model;

public class IssueDic {

    public static final class ThumbsType {
        public static final String THUMBS = "1";
        public static final String THUMBS_UN = "-1";
    }

    public static final class CollectType {
        public static final String COLLECT = "1";
        public static final String COLLECT_UN = "-1";
    }

}
