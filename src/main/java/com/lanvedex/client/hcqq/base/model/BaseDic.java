/*
 * Holds app-wide code tables as nested classes of constants, plus three lookups: a skin number
 * derived from the stored "skin" preference, an int from bgTheme chosen by theme code, and a
 * display label for a video quality code. Most codes are Strings compared by exact text, so
 * callers must pass values such as "1", not ints. The lookups keep no state of their own, and
 * getRandomSkin reads SPUtil without writing back.
 */
package com.lanvedex.client.hcqq.base.model;

import com.lanvedex.client.core.utils.SPUtil;

public class BaseDic {

    /**
     * Indexed by the ThemeType codes, so "0" maps to index 0 and so on up to "4" at index 4. Index
     * 0 is also the fallback.
     */
    final static Integer[] bgTheme = new Integer[]{0xffffffff, 0xffeefcff, 0xffeff8ff, 0xfff1fff0, 0xfffff9ef};
    /**
     * Adds one to the stored "skin" value and wraps it modulo BLURRY_SKIN (2). For non-negative
     * stored values the result alternates between 0 and 1: stored 0 gives 1, stored 1 gives 0, and
     * stored 5 gives 0. BLURRY_SKIN itself is never returned.
     */
    public static int getRandomSkin(){
        int skin = SPUtil.getInt("skin",0);
        skin++;
        skin = skin%SkinType.BLURRY_SKIN;
        return skin;
    }
    public static int getThemeColor(String ThemeType){
        int color = bgTheme[0];
        // Switching on a String throws NullPointerException when ThemeType is null. Any code
        // outside "0" to "4" keeps the bgTheme[0] default set above. For example, "3" gives
        // bgTheme[3].
        switch (ThemeType){
            case BaseDic.ThemeType.DEF_THEME:
                color = bgTheme[0];
                break;
            case BaseDic.ThemeType.BLUE_THEME:
                color = bgTheme[1];
                break;
            case BaseDic.ThemeType.PURPLE_THEME:
                color = bgTheme[2];
                break;
            case BaseDic.ThemeType.GREEN_THEME:
                color = bgTheme[3];
                break;
            case BaseDic.ThemeType.YELLOW_THEME:
                color = bgTheme[4];
                break;
        }
        return color;
    }
    /**
     * Label of a video quality code (the player's quality names): FD 流畅, LD 标清, SD 高清,
     * HD 超清, 2K, 4K, OD 原画. Unknown codes are shown as they are; null gives "".
     */
    public static String getQualityType(String quality) {
        if (quality == null) {
            return "";
        }
        switch (quality) {
            case "FD":
                return "流畅";
            case "LD":
                return "标清";
            case "SD":
                return "高清";
            case "HD":
                return "超清";
            case "2K":
                return "2K";
            case "4K":
                return "4K";
            case "OD":
                return "原画";
            default:
                return quality;
        }
    }
    /**
    * @Description typeCode 主题色: 0:默认主题，1：蓝色主题，2：紫色主题，3：绿色主题，4：浅黄主题
    */
    public static final class ThemeType{
        public static final String DEF_THEME = "0";
        public static final String BLUE_THEME = "1";
        public static final String PURPLE_THEME = "2";
        public static final String GREEN_THEME = "3";
        public static final String YELLOW_THEME = "4";
    }
    /**
     * Plain String keys and values with no lookup in this class; they match only by exact text.
     */
    public static final class WebType{
        public static final String SHARE_FIELD = "share";
        public static final String BG_FIELD = "bgColor";
        public static final String FONT_FIELD = "fontColor";
        public static final String FONT_DARK = "dark";
        public static final String SHARE_SHOW = "show";
    }
    /**
     * BLURRY_SKIN also serves as the modulus in getRandomSkin, so changing its value changes how
     * many skin codes that method cycles through.
     */
    public static final class SkinType{
        public static final int BLACK_SKIN = 0;
        public static final int RED_SKIN = 1;
        public static final int BLURRY_SKIN = 2;
    }
    /**
     * BagType and TableType both use "1" and "2", but they give "2" different names, so a code
     * means nothing without knowing which table it belongs to.
     */
    public static final class BagType {
        public static final String ESS_TYPE = "2";
        public static final String NOR_TYPE = "1";
    }
    public static final class TableType{
        public static final String NOR_TYPE = "1";
        public static final String BAG_TYPE = "2";
    }
    public static final class VideoType{
        public static final String ZB_TYPE = "0";
        public static final String DB_TYPE = "1";
    }
    /**
     * Module codes run from 1 to 11 with no 8, and they are compared as exact ints.
     */
    public static final class QuestionModule {
        public static final int LEARN_MODULE = 1;
        public static final int EXERCISE_MODULE = 2;
        public static final int EXAM_MODULE = 3;
        public static final int BATTLE_MACHINE_MODULE = 4;
        public static final int BATTLE_USER_MODULE = 5;
        public static final int CHALLENGE_MODULE = 6;
        public static final int ERROR_MODULE = 7;
        public static final int ISSUE_MODULE = 9;
        public static final int BAG_MODULE = 10;
        public static final int LORDS_MODULE= 11;
    }
    public static final class ModifyUserType{
        public static final int NAME_TYPE = 1;
        public static final int EMAIL_TYPE = 2;
        public static final int HEAD_TYPE = 3;
    }
    public static final class BattleUserType{
        public static final int GUEST_TYPE = 0;
        public static final int HOST_TYPE = 1;
    }
    public static final class ReplyType{
        public static final String WRONG_TYPE = "0";
        public static final String RIGHT_TYPE = "1";
    }
    /**
     * Paper codes are the Strings "0" to "6". They are separate from the int QuestionModule
     * numbers, even where the names line up.
     */
    public static final class PaperType{
        public static final String PK_TYPE = "0";
        public static final String LEARN_TYPE = "1";
        public static final String EXERCISE_TYPE = "2";
        public static final String UNLIMITED_TYPE = "3";
        public static final String EXAM_TYPE = "4";
        public static final String LORDS_TYPE = "5";
        public static final String ERROR_TYPE = "6";
    }
    public static final class AnswerType{
        public static final String SINGLE_TYPE = "1";
        public static final String MULTIPLE_TYPE = "2";
    }
    public static final class QuestionType{
        public static final int TEXT_TYPE = 1;
        public static final int IMAGE_TYPE = 2;
    }
    public static final class LoginType {
        public static final String CODE_TYPE = "1";
        public static final String PWD_TYPE = "2";
    }

    /**
     * Operation codes 1 to 8 written in hex. Each is a distinct int, so they work with == or in a
     * switch.
     */
    public static final class LoginOptType {
        public static final int LOGIN = 0x1;          //登录
        public static final int VERIFYCODE = 0x2;     //获取验证码
        public static final int VERIFYPHONE = 0x3;    //验证手机号
        public static final int REGIST = 0x4;    //注册
        public static final int VERIFYCODEFOREDIT = 0x5; //编辑手机获取验证码
        public static final int EDITPHONE = 0x6;           //修改手机号
        public static final int RESETPWD = 0x7;        //修改密码
        public static final int CODELOGIN = 0x8;        //验证码登陆
    }
}
