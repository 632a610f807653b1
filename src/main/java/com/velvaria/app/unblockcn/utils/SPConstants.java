/*
 * String names shared across the app: a preference file name, keys that start with "api_", and
 * plain keys. Nothing here reads or writes a value; other code passes these strings to its own
 * storage and requests. The first group is declared without final, so any code can reassign them
 * at runtime, and every later read sees the new string. The second group is final and fixed at
 * compile time.
 */
package com.velvaria.app.unblockcn.utils;

public class SPConstants {
    /**
     * Name of the preference file. Code that opens the preferences with a different spelling gets
     * a separate, empty file.
     */
    public static String SHARED_PREFERENCE_NAME = "frame_prefrence";
    public static String APP = "api_app";
    public static String MAIN = "api_main";
    public static String MESSAGE = "api_message";
    public static String MENU = "api_menu";
    public static String LIST = "api_list";
    public static String UPDATE = "api_update";
    public static String STATE = "api_state";
    public static String API_MODE = "api_mode";
    public static String ISLOGIN = "api_islogin";
    public static String LOGOUT = "api_logout";
    public static String FORGET = "api_forget";
    public static String EXPIRE = "expire";
    public static String SERVICE = "api_service";
    public static String HELP = "api_help";
    public static String RULE = "api_rule";
    public static String LOGIN = "api_login";
    public static String REGIEST = "api_regiest";


    /**
     * Final constants from here on are inlined into callers at compile time, so changing one needs
     * callers rebuilt.
     */
    public static final String DNS = "dns";
    public static final String HTTP = "http";
    public static final String SOCK = "sock";
    public static final String VPN = "vpn";
    public static final String PAC = "pac";
    public static final String IS_REMEMBER = "isRemember";
    public static final String IS_LOGIN = "isLogin";


    public static final String USER_NAME = "name";
    public static final String PASS_WORD = "pass";
    public static final String MODE = "mode";

    public static final String VIP = "vip";
    public static final String MAIN_MENU = "main_menu";
    public static final String POSITION = "position";
    public static final String LINE = "line";
    public static final String LOCK_APP = "lock_app";
    /**
     * Not final and not "api_"-prefixed, unlike its neighbours; it can be reassigned like the
     * first group.
     */
    public static String LoginUrl = "LoginCheck";
    public static final String DAY = "day";
    public static final String DESCRIBE = "describe";
    public static final String MODE_TITLE = "mode_title";
    public static final String WIFI_PASS = "wifi_pass";
    public static final String LAST_WIFI = "last_wifi";
    public static final String LAST_WIFI_PWD = "last_wifi_pwd";
}
