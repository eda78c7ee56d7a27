/*
 * Chooses the server root and builds the addresses the app talks to. The root comes from a system
 * property when one is set, otherwise from the debug or online constant chosen by
 * Constants.IS_DEBUG. getServiceUrl adds a path that depends on the mode, and getWebsocket picks
 * its own socket address in the same order. Most other methods return only a bare endpoint name,
 * not a full address; getUrl and the three upload methods are the ones that prefix getServiceUrl.
 */
package com.lanvedex.client.hcqq;

import com.lanvedex.client.core.Constants;

public class ApiUrl {
    /**
     * Each host is a scheme plus authority with no trailing slash, because every appended path
     * starts with "/".
     */
    private static final String DEBUG_HOST = "http://203.0.113.10:8081";
    private static final String ONLINE_HOST = "https://app.example";

    /**
     * The system property "hcqq.host" (e.g. http://127.0.0.1:8081) points the app at a server on
     * this machine; "hcqq.websocket" does the same for the battle socket.
     */
    public static String getDefaultHost() {
        if (System.getProperty("hcqq.host") != null) {
            return System.getProperty("hcqq.host");
        } else if (Constants.IS_DEBUG) {
            return DEBUG_HOST;
        } else {
            return ONLINE_HOST;
        }
    }

    /**
     * The path segment depends on the mode, so a host set by system property still gets the debug
     * or online path according to IS_DEBUG.
     */
    public static String getServiceUrl() {
        if (Constants.IS_DEBUG) {
            return getDefaultHost() + "/quan-api";// 测试服务器
        } else {
            return getDefaultHost() + "/Quan";// 线上服务器
        }

    }

    /**
     * Unlike getServiceUrl, each branch here returns a whole address ending in "/", and a property
     * value is used unchanged.
     */
    public static String getWebsocket() {
        if (System.getProperty("hcqq.websocket") != null) {
            return System.getProperty("hcqq.websocket");
        } else if (Constants.IS_DEBUG) {
            return "ws://203.0.113.10:8081/quan-api/websocket/";// 测试服务器
        } else {
            return "wss://app.example/Quan/websocket/";// 线上服务器
        }
    }
    /**
     * One of the few full addresses: the service root plus a fixed path.
     */
    public static String getUrl() {
        return getServiceUrl() + "/service/supe/savehuman";
    }
    /**
     * Returns the same name as getMessageCodeUrl.
     */
    public static String getVerifyCodeUrl() {
        return "getMessageCode";
    }

    public static String getMessageCodeUrl() {
        return "getMessageCode";
    }

    public static String getVerifyPhoneUrl() {// 验证验证码
        return "checkCode";
    }

    /**
     * Registration and reset here return names ending in "New"; getRegistUrl and
     * getResetPasswordUrl further down return plain names.
     */
    public static String getRegistPrimaryUrl() {
        return "registerNew";
    }

    public static String getResetPrimaryUrl() {
        return "resetPasswordNew";
    }

    public static String getRegionCityUrl() {
        return "getRegionCity";
    }

    public static String getSaveRegionExamUrl() {
        return "saveRegionExam";
    }

    public static String getSaveInviteStatuUrl() {
        return "saveInviteStatu";
    }

    public static String getInviteIdUrl() {
        return "getInviteId";
    }

    public static String getRegistUrl() {
        return "register";
    }

    public static String getLoginUrl() {
        return "login";
    }

    public static String getPersonalInformationUrl() {
        return "getPersonalInformation";
    }

    /**
     * Returns the same full upload address as getFeedbackUrl and getUploadForIssueUrl.
     */
    public static String gePortraitUrl() {
        return getServiceUrl() + "/picUpload";
    }

    public static String getEditUserNameUrl() {
        return "editUserName";
    }

    public static String getEditEmailUrl() {
        return "editEmail";
    }

    public static String getEditPasswordUrl() {
        return "editPassword";
    }

    public static String getResetPasswordUrl() {
        return "resetPassword";
    }

    public static String getEditPhoneUrl() {
        return "editPhone";
    }

    public static String getFavoriteListUrl() {
        return "getFavoriteList";
    }

    public static String getErrorQuestionUrl() {
        return "getErrorQuestions";
    }

    public static String getDelErrorQuestionUrl() {
        return "delErrorQuestion";
    }

    /**
     * Returns the upload address shared with gePortraitUrl and getUploadForIssueUrl.
     */
    public static String getFeedbackUrl() {
        return getServiceUrl() + "/picUpload";
    }

    public static String getMessageUrl() {
        return "getMessageList";
    }

    public static String getVersionUrl() {
        return "getVersion";
    }

    /**
     * Like the next several getters, returns a bare name, so the caller must supply the base
     * address.
     */
    public static String getSaveUserLoginDetailUrl() {
        return "saveUserLoginDetail";
    }

    public static String getChannelUrl() {
        return "saveChannelSource";
    }

    public static String getSavePVUrl() {
        return "savePageView";
    }

    public static String getUUIDUrl() {
        return "getidentification";
    }

    public static String getPersonalComprehensiveScoreUrl() {
        return "getPersonalComprehensiveScore";
    }

    public static String getTestPassingRateUrl() {
        return "getTestPassingRate";
    }

    public static String getLearningSituationUrl() {
        return "getLearningSituation";
    }

    public static String getScheduledTaskUrl() {
        return "getScheduledTask";
    }

    public static String getShare() {
        return "share";
    }

    public static String getAlreadPackageCardsCount() {
        return "getAlreadPackageCardsCount";
    }

    public static String getActivityListByExamIdUrl() {
        return "getActivityListByExamId";
    }

    /**
     * The returned name, getPopupByExamId, differs from the method name.
     */
    public static String getActiveExamIdUrl() {
        return "getPopupByExamId";
    }

    public static String getUnreadMessageUrl() {
        return "getUnreadMessage";
    }

    public static String getHomePageUrl() {
        return "getHomePage";
    }

    public static String getVersionUpdateList() {
        return "getVersionUpdateList";
    }

    public static String getAllExamUrl() {
        return "getAllExam";
    }

    public static String getAllSubjectByExamIdUrl() {
        return "getAllSubjectByExamId";
    }

    /**
     * Returns getModuleBySubjectId, which lacks the All in the method name.
     */
    public static String getAllModuleBySubjectIdUrl() {
        return "getModuleBySubjectId";
    }

    /**
     * Returns a longer name than the method name, one that covers units and a card count by module
     * id.
     */
    public static String getAllUnits() {
        return "getUnitAndAlreadyCardNumByModuleId";
    }

    public static String getLenCardsByUnitId() {
        return "getLenCardsByUnitId";
    }

    public static String getQuestionByCardId() {
        return "getQuestionByCardId";
    }

    public static String getLenQuestionsByUnitIdUrl() {
        return "getLenQuestionsByUnitId";
    }

    public static String getSaveMyQuestionUrl() {
        return "saveMyExeQuestion";
    }

    public static String getExeQuestionsByUnitIdUrl() {
        return "getExeQuestionsByUnitId";
    }

    public static String getStudyNotesUrl() {
        return "getStudyNotes";
    }

    /**
     * getStudyNotes and getNewStudyNotes are separate names, so one can't stand in for the other.
     */
    public static String getNewStudyNotesUrl() {
        return "getNewStudyNotes";
    }

    public static String getSaveStudyNoteUrl() {
        return "saveStudyNotes";
    }

    /**
     * Deletion uses deleteStudyNotes, while saving uses saveStudyNotes.
     */
    public static String getDelNoteUrl() {
        return "deleteStudyNotes";
    }

    /**
     * Returns getMyNewStudyNotes, a different name from getStudyNotes and getNewStudyNotes.
     */
    public static String getMineNotesUrl() {
        return "getMyNewStudyNotes";
    }

    public static String getNoteDetailUrl() {
        return "getMyStudyNoteDetail";
    }

    /**
     * Returns a paper-number name, getAllPaperNoByExamId, rather than a question name.
     */
    public static String getAllQuestionNoUrl() {
        return "getAllPaperNoByExamId";
    }

    public static String getAllQuestionsUrl() {
        return "getPaperQuestions";
    }

    public static String getCaseQuestionsUrl() {
        return "getCasePaperQuestions";
    }

    /**
     * The only getter here whose method name has no get prefix.
     */
    public static String saveScoreUrl() {
        return "saveScore";
    }

    public static String getExamResults() {
        return "getExamResults";
    }

    public static String getsaveMyExamQuestionUrl() {
        return "saveMyExamQuestion";
    }

    public static String getsaveAskUrl() {
        return "saveAsk";
    }

    /**
     * The third method that returns the shared upload address.
     */
    public static String getUploadForIssueUrl() {
        return getServiceUrl() + "/picUpload";
    }

    public static String getAskUrl() {
        return "getAsk";
    }

    public static String getDelAskUrl() {
        return "delAsk";
    }

    public static String getAddFavoriteUrl() {
        return "addFavorite";
    }

    public static String getSaveCommentUrl() {
        return "saveComment";
    }

    public static String getCommentUrl() {
        return "getComment";
    }

    public static String getSaveThumbsUrl() {
        return "saveThumbs";
    }

    public static String getQuestionByQuestionIdUrl() {
        return "getQuestionByQuestionId";
    }

    /**
     * Returns the robot variant getRobotPK10Questions, while getPK10QuestionsUrl below returns the
     * plain name.
     */
    public static String getPKQuestionUrl() {
        return "getRobotPK10Questions";
    }

    public static String getRobotPK5ResultUrl() {
        return "getRobotPK5Result";
    }

    public static String getModuleAndUnitBySubjectIdUrl() {
        return "getModuleAndUnitBySubjectId";
    }

    public static String getCreateRoomUrl() {
        return "createRoom";
    }

    public static String getEnterRoomUrl() {
        return "enterRoom";
    }

    public static String getSavePKRangeUrl() {
        return "savePKRange";
    }

    public static String getPKRangeUrl() {
        return "getPKRange";
    }

    public static String getisPKReadyUrl() {
        return "isPKReady";
    }

    public static String getPK10QuestionsUrl() {
        return "getPK10Questions";
    }

    public static String getSavePKResultUrl() {
        return "savePKResult";
    }

    public static String getPKResultUrl() {
        return "getPKResult";
    }

    public static String getChapterUrl() {
        return "getChapter";
    }

    public static String getAddChapterUrl() {
        return "addChapter";
    }

    public static String getUnlimitedChallengeQuestionUrl() {
        return "getUnlimitedChallengeQuestion";
    }

    /**
     * The four Lords getters return IntelligentLearn names: card list, question by card, saving an
     * answer, and rank list.
     */
    public static String getLordsCardUrl() {
        return "getIntelligentLearnCardList";
    }

    public static String getLordsQuestionUrl() {
        return "getIntelligentLearnQuestionByCardId";
    }

    public static String getLordsSaveUrl() {
        return "saveMyIntelligentLearnQuestion";
    }

    public static String getLordsRankUrl() {
        return "getIntelligentLearnRankList";
    }

    public static String getSignUrl() {
        return "getSign";
    }

    public static String getSaveSignUrl() {
        return "saveMySign";
    }

    /**
     * The bag getters return card-package names, getCardPackageList and getCardPackage.
     */
    public static String getBagListUrl() {
        return "getCardPackageList";
    }

    public static String getBagDetailUrl() {
        return "getCardPackage";
    }

    public static String getCardPackageCardsByCPIdUrl() {
        return "getCardPackageCardsByCPId";
    }

    public static String getCardPackageQuestionByCardIdUrl() {
        return "getCardPackageQuestionByCardId";
    }

    public static String getSaveMyCardPackageQuestionUrl() {
        return "saveMyCardPackageQuestion";
    }

    /**
     * The ali and wx pre-order names are separate from the generic preOrder and payOrder names
     * below.
     */
    public static String getaliPreOrderUrl() {
        return "aliPreOrder";
    }

    public static String getWxOrderUrl() {
        return "wxPreOrder";
    }

    public static String getPayOrderUrl() {
        return "payOrder";
    }

    /**
     * cardAuth and isCardAuth are distinct names, as are getAuthInfo, alreadyAuth and saveAuth
     * below.
     */
    public static String getCardAuthUrl() {
        return "cardAuth";
    }

    public static String getIsCardAuthUrl() {
        return "isCardAuth";
    }

    public static String getPreOrderUrl() {
        return "preOrder";
    }

    public static String getAuthInfoUrl() {
        return "getAuthInfo";
    }

    public static String getAlreadyAuthUrl() {
        return "alreadyAuth";
    }

    public static String getBindUphoneUrl() {
        return "bindUphone";
    }

    public static String getSaveAuthUrl() {
        return "saveAuth";
    }

    /**
     * Like the other bare names, it is returned without any base address.
     */
    public static String getIsAlreadyRegisterUrl() {
        return "isAlreadyRegister";
    }
}
