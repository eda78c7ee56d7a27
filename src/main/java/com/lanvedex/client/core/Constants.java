/*
 * Holds app-wide static values: file-system paths, a database name, string keys, broadcast flag
 * strings, image cache settings, web addresses and share-page URL templates. Most are final;
 * IS_DEBUG, the three path fields and WXAPP_ID are plain statics that can be reassigned at
 * runtime. Derived values are computed once, when the class is first loaded, so the share
 * templates capture whatever ApiUrl.getServiceUrl() returns at that moment.
 */
package com.lanvedex.client.core;

import android.os.Environment;

import com.lanvedex.client.hcqq.ApiUrl;

public class Constants {

    public static boolean IS_DEBUG = false;

    /**
     * Built from the external storage root plus a trailing slash, so callers append bare names;
     * the storage call runs during class initialisation.
     */
    public static String ENV_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/";
    public static String DATA_PATH = "/data/data/com.lanvedex.client.hcqq/";
    /**
     * Concatenated once from ENV_PATH at class load, so assigning ENV_PATH later leaves this value
     * unchanged. Example: a root of /storage/emulated/0 gives /storage/emulated/0/HcqqDownload/.
     */
    public static String SDCARD_PATH = ENV_PATH + "HcqqDownload" + "/";
    public final static String DB_NAME = "torchlottery_db";// 數據庫名稱
    public final static String SP_NAME = "SP_NAME";
    public final static String SP_PV = "pv";
    public final static String SP_VERSION = "version_pop";
    public static final String SP_TIPFST = "isTipFst";
    public static final String SP_LEARNFST = "isLearnFst";
    public static final String SP_REGION = "regionid";

    public static final String SP_ADDRESS = "address";
    public static final String SP_CODE = "adcode";
    public static final String SP_GUIDE = "guide";
    public static final String SP_SKIN = "skin";
    public static final String SP_THEME = "theme";

    public static final String SP_TCARD = "totalcard";
    public static final String SP_TIP_CASE_FST = "isTipCaseFst";

    public final static String SP_SERVICEDATE = "servicetime";
    public final static String SP_MSG = "msg";

    public static final String TOKEN_BROADCAST_FLAG = "com.ectc.client.hcqq.token";
    public static final String SUBJECT_BROADCAST_FLAG = "com.ectc.client.hcqq.subject.change";
    public static final String ISSUE_BROADCAST_FLAG = "com.ectc.client.hcqq.issue";
    public static final String PAY_BROADCAST_FLAG = "com.ectc.client.hcqq.payflag";

    public static final String GLIDE_CARCH_DIR = "image_catch";
    /**
     * Evaluates to 150,000,000; the factors are decimal, so it is not a multiple of 1024.
     */
    public static final int GLIDE_CATCH_SIZE = 150 * 1000 * 1000;

    public static final String BASE_URL = "https://www.service.example";
    public static final String VIDEO_URL = "http://courses.example/live/pages/myCourse/myCourse_list.html";
    public static final String DISS_URL = "http://courses.example/live/pages/index/index.html";

    /**
     * Share templates use String.format positional placeholders, so arguments must follow the
     * %1$s, %2$s order, and values go in as given with no URL encoding. Example:
     * String.format(SHARE_PK_URL, "math", "90") ends in /share/pk.html?course=math&score=90.
     */
    public static final String SHARE_LORDS_URL = ApiUrl.getServiceUrl() + "/share/xueba_score.html?courseName=%1$s&courseGrade=%2$s&beat=%3$s&right=%4$s&time=%5$s";
    public static final String SHARE_LORDS_RANK_URL = ApiUrl.getServiceUrl() + "/share/xueba_rank.html?courseName=%1$s&courseGrade=%2$s&rank=%3$s&head=%4$s&name=%5$s&right=%6$s&time=%7$s";
    public static final String SHARE_CARD_URL = ApiUrl.getServiceUrl() + "/share/card_knowledge.html?id=%s";
    public static final String SHARE_JB_CARD_URL = ApiUrl.getServiceUrl() + "/share/jb_card_knowledge.html?id=%s";
    public static final String SHARE_WXTZ_URL = ApiUrl.getServiceUrl() + "/share/wxtz.html?level=%s";
    public static final String SHARE_PK_URL = ApiUrl.getServiceUrl() + "/share/pk.html?course=%1$s&score=%2$s";
    public static final String SHARE_HOST_URL = ApiUrl.getServiceUrl() + "/share/xxqd.html?today=%1$s&total=%2$s&content=%3$s&title=%4$s&pic_path=%5$s&lenDays=%6$s";
    /**
     * This one has no placeholders and can be used without formatting.
     */
    public static final String SHARE_SIGN_URL = ApiUrl.getServiceUrl() + "/share/activity1.html";

    public static final String SP_LENDAYS = "days";
    public static final String SP_YGKF = "ygkf";
    public static final String SP_JB_TCARD = "jbtotalcard";
    public static final String SP_HIGHLIGHT_EXERCISE_FST = "HLEexFst";
    public static final String SP_HIGHLIGHT_ANALYSIS_FST = "HLAnalysisFst";
    public static final String SP_HIGHLIGHT_CARD_POSITIVE_FST = "HLPositiveFst";
    public static final String SP_HIGHLIGHT_CARD_NEGATIVE_FST = "HLNegativeFst";
    public static final String SP_HIGHLIGHT_MAIN_FST = "HLMainFst";
    public static final String SP_HIGHLIGHT_MINE_FST = "HLMineFst";
    public static final String SP_HIGHLIGHT_RESULT_FST = "HLResultFst";

    public static String WXAPP_ID = "WX_APP_ID_PLACEHOLDER";
}
