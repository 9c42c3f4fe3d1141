/*
 * Gathers the app-wide string keys, page addresses, regular expressions, label arrays and numbers
 * that other classes read by name, plus one service fetched through ARouter. Nearly all fields are
 * compile-time constants, which the compiler copies into every class that reads them, so a changed
 * value reaches a caller only once that caller is recompiled. Four keys are different: they are
 * built while the class initializes, three from the service's getPackageName() and one from
 * DateUtils, so their text depends on the running app and on when initialization happened. Because
 * static initializers run in source order, the service field has to stay above the keys that read
 * it.
 */
package app.config3;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gh.gamecenter.core.provider.IPackageUtilsProvider;

import app.util2.DateUtils;

/**
 * Only static fields are declared and no constructor, so Java supplies a public no-argument one;
 * an instance would carry no state, and every value is read as AppConstants.NAME.
 */
public class AppConstants {

    /**
     * Looked up once, during class initialization, by building the route "/services/packageUtils"
     * and casting the Object that navigation() returns to the provider interface. A result of
     * another type throws ClassCastException at that point. Initialization happens on first use of
     * a non-inlined member, such as this field or the computed keys below, so the router has to be
     * set up by then. A null result makes the getPackageName() calls below throw, and the failure
     * surfaces as ExceptionInInitializerError, after which the class cannot be used for the rest
     * of the process.
     */
    public static final IPackageUtilsProvider PACKAGE_UTILS_PROVIDER = (IPackageUtilsProvider) ARouter.getInstance()
            .build("/services/packageUtils")
            .navigation();

    /**
     * Plain string literals like these are compile-time constants: reading one does not initialize
     * the class, so it never triggers the lookup above. Renaming a constant is harmless, but
     * editing its text changes the key itself, and anything written or looked up under the old
     * text will no longer match.
     */
    public static final String APK = "apk";
    public static final String APK_SIZE = "apk_size";
    public static final String GID = "gid";
    public static final String XAPK = "xapk";
    public static final String XAPK_APKS = "xapk(apks)";
    public static final String GAME_NAME = "game_name";
    public static final String GAME_CATEGORY = "game_category";
    public static final String GAME_CATEGORY_IN_CHINESE = "game_category_in_chinese";
    public static final String LAST_INSTALL_GAME = "last_install_game";
    public static final String BIT = "bit";
    public static final String DOWNLOAD_ID = "download_id";
    public static final String EXTRA_DOWNLOAD_TYPE = "extra_download_type";
    /**
     * This key and USER_INFO_KEY, USER_TOKEN_KEY, IS_PLATFORM_RECOMMEND and IS_NEW_FIRST_LAUNCH_V
     * use camelCase text, while most others use snake_case. String comparison is case-sensitive,
     * so the exact spelling must be kept.
     */
    public static final String DEVICE_KEY = "deviceKey";
    public static final String USER_INFO_KEY = "userInfoKey";
    public static final String LOGIN_TAG = "login_tag";
    public static final String LOGOUT_TAG = "logout_tag";
    public static final String NEW_SETTINGS = "new_settings";
    public static final String NEW_API_SETTINGS = "new_api_settings";
    public static final String V_SETTINGS = "v_settings";
    public static final String V_NEW_SETTINGS = "v_new_settings";
    public static final String AUTOINSTALL = "autoinstall";
    public static final String USE_BROWSER_TO_INSTALL = "use_browser_to_install";
    public static final String FLOAT_WINDOW_SETTINGS = "float_window_settings";
    public static final String XAPK_URL = "xapk_url";
    public static final String FONT_SIZE = "fontsize";
    public static final String QQ = "qq";
    public static final String ANDROID_ID = "android_id";
    public static final String WECHAT_CONFIG = "wechat_config";
    public static final String INSTALL_TYPE = "install_type";
    public static final String HAS_USER_ACCEPTED_PRIVACY_STATEMENT = "has_user_accepted_privacy_statement";
    public static final String DOWNLOAD_PAUSE_EXTRA = "download_pause_extra";
    public static final String WECHAT = "wechat";
    public static final String WECHAT_CPM = "wechat_cpm";
    /**
     * Begins with "?", so it can start a query only on an address that has none yet. Appended
     * after an existing query, the "?" would land inside the previous parameter's value.
     */
    public static final String WECHAT_GAME_PRO_PARAM = "?wxgamepro=YOUR_WXGAMEPRO_ID";
    public static final String QQ_SERVICE_URL = "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=YOUR_KFUIN&fid=457&key=YOUR_KEY&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true";
    /**
     * ETIQUETTE_URL and DEV_ETIQUETTE_URL differ only in the host, which gains a "dev-" prefix.
     * The same holds for the WECHAT_BIND, BADGE, BADGE_DETAIL, USERHOME, SHOP_ADDRESS, USER_INFO,
     * CASH, ACTIVITY_COMMON, GAME_COLLECTION and HELP_CONTENT pairs. Nothing in this class chooses
     * between the two, so each caller makes that choice, and any new page address needs both
     * entries kept in step.
     */
    public static final String ETIQUETTE_URL = "https://and-static.portal.example/web/etiquette/index.html#/";
    public static final String DEV_ETIQUETTE_URL = "https://dev-and-static.portal.example/web/etiquette/index.html#/";
    public static final String TOOLMAP_PACKAGE = "com.gh.toolmap";
    public static final String IS_DEV_ENV = "is_dev_env";
    public static final String WECHAT_BIND_URL = "https://and-static.site.example/web/wechat_bind/index.html#/";
    public static final String DEV_WECHAT_BIND_URL = "https://dev-and-static.site.example/web/wechat_bind/index.html#/";
    public static final String SHOW_NOTIFICATION_NEW_VERSION = "show_notification_new_version";
    public static final String SHOW_NOTIFICATION_LOGIN_HINT = "show_notification_login_hint";
    public static final String SHOW_NOTIFICATION_QUESTION_HINT = "show_notification_question_hint";
    public static final String SHOW_NOTIFICATION_RESERVE_GAME_HINT = "show_notification_reserve_game_hint";
    public static final String SHOW_NOTIFICATION_ANSWER_HINT = "show_notification_answer_hint";
    public static final String SHOW_NOTIFICATION_ARTICLE_HINT = "show_notification_article_hint";
    public static final String SHOW_NOTIFICATION_FEEDBACK_HINT = "show_notification_feedback_hint";
    public static final String SHOW_NOTIFICATION_RATING_HINT = "show_notification_rating_hint";
    public static final String SHOW_NOTIFICATION_VIDEO_HINT = "show_notification_video_hint";
    public static final String SHOW_NOTIFICATION_GIFT_HINT = "show_notification_gift_hint";
    public static final String SHOW_IS_NOTIFICATION_TODAY = "show_is_notification_today";
    public static final String EXTRA_IS_MODDED_GAME = "extra_is_modded_game";

    public static final String APK_MD5 = "apk_md5";

    public static final String UNKNOWN_PLACEHOLDER = "(unknown)";

    /**
     * BADGE_DETAIL_URL is BADGE_URL with "badgedetail" appended after "#/". It therefore names a
     * route inside the fragment of the same page rather than a different file, and BADGE_URL +
     * "badgedetail" gives the identical string.
     */
    public static final String BADGE_URL = "https://and-static.portal.example/web/badge/index.html#/";
    public static final String DEV_BADGE_URL = "https://dev-and-static.portal.example/web/badge/index.html#/";
    public static final String BADGE_DETAIL_URL = "https://and-static.portal.example/web/badge/index.html#/badgedetail";
    public static final String DEV_BADGE_DETAIL_URL = "https://dev-and-static.portal.example/web/badge/index.html#/badgedetail";

    public static final String USERHOME_URL = "https://and-static.portal.example/web/app-userhome/index.html#/";
    public static final String DEV_USERHOME_URL = "https://dev-and-static.portal.example/web/app-userhome/index.html#/";

    public static final String HAS_GET_PHONE_INFO = "has_get_phone_info";
    public static final String SIMULATOR_DOWNLOAD_START_TIME = "simulator_download_start_time";
    public static final String GH_LAST_UPDATE_TIME = "gh_last_update_time";
    public static final String ADDONS_FUNCS_HAVE_READ = "addons_funcs_have_read";
    public static final String ADDONS_RECOMMEND_HAVE_READ = "addons_recommend_have_read";

    /**
     * Everything after "#" is the fragment, so "?from=app" here is read by the page's own routing,
     * not sent as a server query. Because a "?" is already present, any further parameter appended
     * to these shop addresses must begin with "&". GAME_COLLECTION_URL below has the same
     * "#/?from=app" shape.
     */
    public static final String SHOP_ADDRESS_URL = "https://and-static.portal.example/web/shop/index.html#/address-list?from=app";
    public static final String DEV_SHOP_ADDRESS_URL = "https://dev-and-static.portal.example/web/shop/index.html#/address-list?from=app";
    public static final String USER_INFO_URL = "https://and-static.portal.example/web/shop/index.html#/user-info?from=app";
    public static final String DEV_USER_INFO_URL = "https://dev-and-static.portal.example/web/shop/index.html#/user-info?from=app";
    public static final String CASH_URL = "https://and-static.portal.example/web/shop/index.html#/cash?from=app";
    public static final String DEV_CASH_URL = "https://dev-and-static.portal.example/web/shop/index.html#/cash?from=app";

    public static final String ACTIVITY_COMMON_URL = "https://and-static.portal.example/web/app_activity/common.html";
    public static final String DEV_ACTIVITY_COMMON_URL = "https://dev-and-static.portal.example/web/app_activity/common.html";
    public static final String GAME_COLLECTION_URL = "https://and-static.site.example/web/game_collection/index.html#/?from=app";
    public static final String DEV_GAME_COLLECTION_URL = "https://dev-and-static.site.example/web/game_collection/index.html#/?from=app";
    /**
     * Ends with "content=", so a caller completes it by appending an id directly, e.g.
     * HELP_CONTENT_URL + "abc" ends in "help.html?content=abc". With no "#" before it, this
     * parameter is part of the real query string. The next three are such completions with fixed
     * ids: HELP_CONTENT_618_URL and HELP_CONTENT_5F5_URL add "&from=app" and HELP_CONTENT_5FA_URL
     * does not. DEV_HELP_CONTENT_6F5_URL uses the dev host with an id not shared by any of them.
     */
    public static final String HELP_CONTENT_URL = "https://and-static.portal.example/web/app_help/help.html?content=";
    public static final String DEV_HELP_CONTENT_URL = "https://dev-and-static.portal.example/web/app_help/help.html?content=";
    public static final String HELP_CONTENT_618_URL = "https://and-static.portal.example/web/app_help/help.html?content=618112ce04796e63e97643a4&from=app";
    public static final String HELP_CONTENT_5FA_URL = "https://and-static.portal.example/web/app_help/help.html?content=5fa90fe143d91a022e0d33ff";
    public static final String HELP_CONTENT_5F5_URL = "https://and-static.portal.example/web/app_help/help.html?content=5f534111b1f72909fc225672&from=app";
    public static final String DEV_HELP_CONTENT_6F5_URL = "https://dev-and-static.portal.example/web/app_help/help.html?content=5f6b1f02786564003944a693&from=app";

    public static final String HOME_OR_DETAIL_VIDEO_OPTION = "home_or_detail_video_option";
    public static final String VIDEO_OPTION_ALL = "video_option_all";
    public static final String VIDEO_OPTION_WIFI = "video_option_wifi";
    public static final String VIDEO_OPTION_CLOSE = "video_option_close";

    public static final String USER_TOKEN_KEY = "userTokenKey";

    /**
     * final fixes only the array reference. Any caller can still assign an element, and the change
     * is then seen by every user of this one shared array. REPORT_LIST holds five entries (indexes
     * 0 to 4) and FEEDBACK_REASON_LIST six (0 to 5), so code that maps a chosen position back to
     * an entry depends on this order.
     */
    public static final String[] REPORT_LIST = {"垃圾广告营销", "恶意攻击谩骂", "淫秽色情信息", "违法有害信息", "其他原因"};
    public static final String[] FEEDBACK_REASON_LIST = {"重复推荐", "不感兴趣", "与推荐描述不符", "已经玩过了", "游戏质量差", "游戏太旧"};

    public static final String SIMULATOR = "simulator";
    public static final String SIMULATOR_GAME = "simulator_game";
    public static final String SMOOTH = "smooth";
    public static final String SMOOTH_GAME = "smooth_game";
    public static final String VSPACE_32_DOWNLOAD_ONLY = "vspace_32_download_only";
    public static final String SMOOTH_32 = "smooth_32";
    /**
     * The text of this key and the next two drops the underscores that the constant names carry,
     * as FONT_SIZE's "fontsize" does above. For example, CONCERN_GAME is "concerngame", so search
     * by the exact text.
     */
    public static final String TRANFFIC_VIDEO = "tranfficvideo";
    public static final String CONCERN_GAME = "concerngame";
    public static final String PERSONAL_RECOMMEND = "personalrecommend";
    public static final String FINISH_PULL_DOWN_PUSH = "finish_pull_down_push";

    /**
     * Two alternatives are joined by "|": text inside double braces is captured in group 1 and
     * text between triple hashes in group 2, and for any match the other group is null. The
     * reluctant ".+?" takes the shortest non-empty run, so "{{a}} and {{b}}" yields two matches,
     * "a" then "b", and "{{}}" yields none. Backslashes are doubled because Java string escaping
     * runs before the regex engine sees them. Without DOTALL, "." does not cross a line break.
     */
    public static final String REGEX_DOUBLE_BRACE_OR_HASH = "\\{\\{(.+?)\\}\\}|###(.+?)###";
    /**
     * Matches only the hash alternative above, so the wrapped text is group 1 here, not group 2;
     * for example, "x###name###y" gives "name". Code that swaps one pattern for the other must
     * change the group index too.
     */
    public static final String REGEX_HASH_WRAPPED = "###(.+?)###";

    public static final String PACKAGE_CHECK = "package_check";
    public static final String APP_ID_A = "5ae4462c2924bc7936438d07";
    public static final String APP_ID_B = "62bd412bbbf04747cd3de539";
    public static final String APP_ID_C = "5f4db9cc34d44d01b92fd670";
    public static final String CERTIFICATION_SWITCH = "certification_switch";
    public static final String PLACEHOLDER_KEY = "eeeeeeeeeeeeeeeeeeeeeeee";

    public static final String XAPK_UNZIP_ACTIVITY = "xapk_unzip_activity";

    public static final String EMPTY = "";
    public static final String BOTTOM_TAB_GUIDE_ID_SET = "bottom_tab_guide_id_set";
    public static final String MULTI_TAB_NAV_GUIDE_ID_SET = "multi_tab_nav_guide_id_set";
    public static final String PULL_DOWN_PUSH_POP_UP_SET = "pull_down_push_pop_up_set";
    public static final String SENSORS_IS_FIRST_TIME = "sensors_is_first_time";
    public static final String SENSORS_IS_FIRST_TIME_ARTICLE_LIKE_CLICK = "sensors_is_first_time_article_like_click";
    public static final String SENSORS_IS_FIRST_TIME_ARTICLE_SHARE = "sensors_is_first_time_article_share";
    public static final String SENSORS_IS_FIRST_TIME_ARTICLE_COMMENT = "sensors_is_first_time_article_comment";
    public static final String SENSORS_IS_FIRST_TIME_ARTICLE_REPLY = "sensors_is_first_time_article_reply";
    public static final String SENSORS_IS_FIRST_TIME_ARTICLE_COLLECTION_CLICK = "sensors_is_first_time_article_collection_click";
    public static final String SENSORS_IS_FIRST_TIME_VIEW_FORUM = "sensors_is_first_time_view_forum";
    public static final String CONTENT_VIDEO_OPTION = "content_video_option";
    public static final String NON_WIFI_TIPS = "non_wifi_tips";
    public static final String DUAL_DOWNLOAD_LOCAL = "dual_download_local";
    public static final String DUAL_DOWNLOAD_VGAME = "dual_download_vgame";
    /**
     * The stored text reads "user_has_permanently_denied_...", while this constant name omits
     * "HAS" and the next one also omits "GET". Trace these keys by their text, not their names.
     */
    public static final String USER_PERMANENTLY_DENIED_STORAGE_PERMISSION = "user_has_permanently_denied_storage_permission";
    public static final String USER_PERMANENTLY_DENIED_INSTALL_LIST_PERMISSION = "user_has_permanently_denied_get_install_list_permission";
    public static final String CHOOSE_AVATAR_ID = "choose_avatar_id";
    /**
     * Not a compile-time constant: the text is built during class initialization by appending
     * getPackageName() with no separator. For example, "com.example.app" gives
     * "mark_installed_gamecom.example.app". The next two keys follow the same rule, so all three
     * differ for each name the provider returns. These are the reads that need
     * PACKAGE_UTILS_PROVIDER to be non-null already.
     */
    public static final String MARK_INSTALLED_GAME_KEY = "mark_installed_game" + PACKAGE_UTILS_PROVIDER.getPackageName();
    public static final String SP_MARK_INSTALLED_GAME_USER_HOME = "mark_installed_game_user_home" + PACKAGE_UTILS_PROVIDER.getPackageName();
    public static final String SP_MARK_INSTALLED_GAME_MY_GAME = "mark_installed_game_my_game" + PACKAGE_UTILS_PROVIDER.getPackageName();
    public static final String QUIT_LOGIN = "quit_login";
    public static final String VIDEO_PLAY_MUTE = "video_play_mute";
    public static final String GAME_DETAIL_COME_IN = "game_detail_come_in";
    public static final String EB_GAME_DETAIL = "eb_game_detail";

    public static final String REGULATION_TEST_LAST_REMIND_TIME = "regulation_test_last_remind_time";
    public static final String REGULATION_TEST_STATUS = "regulation_test_status";
    public static final String REGULATION_TEST_PASS_STATUS = "regulation_test_pass_status";
    public static final String HAS_COMPLETE_INVITE_CODE = "has_complete_invite_code";
    public static final String FROM_FLOATING_WINDOW = "from_floating_window";
    public static final String IS_AD_DATA = "is_ad_data";

    public static final String SP_PRIVACY_MD5 = "sp_privacy_md5";
    public static final String SP_PRIVACY_MINE_MD5 = "sp_privacy_mine_md5";

    public static final String SP_PRIVACY_CURRENT_MD5 = "sp_privacy_current_md5";
    public static final String SP_HIDDEN_NOTIFICATIONS = "sp_hidden_notifications";
    public static final String SP_SWITCH_INSTALL_VISIBLE = "sp_switch_install_visible";
    public static final String SP_TEST_FLAVOR_CHANNEL = "sp_test_flavor_channel";
    public static final String LABEL_TEXT_ONE = "静默更新";
    public static final String LABEL_TEXT_TWO = "下载模拟器";

    public static final String DEVICE_CERTIFICATION_PREFIX = "device_certification_prefix";
    public static final String SP_DISCOVERY_GUIDE = "sp_discovery_guide";
    public static final String DISCOVER_FORCE_REFRESH = "discover_force_refresh";

    public static final String TEMPORARY_DEVICE_ID = "temporary_device_id";

    public static final String PRIVACY_CW_URL = "https://static.partner.example/misc/privacy_policy.html";
    public static final String TEENAGER_PRIVACY_URL = "https://and-static.portal.example/page/privacy_policies/teenager_privacy.html";
    public static final String PERMISSIONS_URL = "https://and-static.portal.example/page/privacy_policies/permissions.html";
    public static final String GAME_COLLECTION_PRIVACY_URL = "https://and-static.portal.example/page/privacy_policies/game_collection.html";
    public static final String DEV_HELP_PASSWORD_URL = "https://and-static.portal.example/page/privacy_policies/help_password.html";
    public static final String BROWSER_HINT_URL = "browser_hint_url";
    public static final String SHOULD_SHOW_USE_BROWSER_TO_INSTALL_HINT = "should_show_use_browser_to_install_hint";
    public static final String SHOULD_SHOW_GAMEDETAIL_USE_BROWSER_TO_INSTALL_HINT = "should_show_gamedetail_use_browser_to_install_hint";
    public static final String SHOULD_SHOW_GAME_DETAIL_INSTALL_GUIDE = "should_show_game_detail_install_guide";
    public static final String SHOULD_SHOW_VIDEO_MOBILE_WARNING = "should_show_video_mobile_warning";
    public static final String GAME_DETAIL_RESERVE_GUIDE = "game_detail_reserve_guide";
    public static final String GAME_DETAIL_INSTALL_GUIDE = "game_detail_install_guide";
    public static final String MY_GAME_GUIDE = "my_game_guide";
    public static final String SIMULATOR_GUIDE = "simulator_guide";
    public static final String SIMULATOR_GAME_GUIDE = "simulator_game_guide";
    public static final String GH_RED_POINT_REMIND = "gh_red_point_remind";

    public static final String HAS_EXPANDED_GAME_DETAIL_TAGS = "has_expanded_game_detail_tags";
    public static final String HAS_SHOWN_EXPANDED_GAME_DETAIL_TAGS_HINT = "has_shown_expanded_game_detail_tags_hint";

    public final static String TEENAGER_MODE = "teenager_mode";
    public final static String IS_NEW_FIRST_LAUNCH_V = "isNewFirstLaunchV";

    public final static String BRAND_NEW_USER = "brand_new_user";
    public final static String BRAND_NEW_FIRST_LAUNCH_TIME = "brand_new_first_launch_time";
    public final static String INITIAL_USAGE_TIME = "initial_usage_time";
    public final static String USAGE_STATUS_SP_KEY = "usage_status_sp_key";
    public final static String FIRST_ENTER_CATEGORY_V2 = "first_enter_category_v2";
    public final static String SHOW_CATEGORY_GUIDE = "show_category_guide";
    public final static String HAS_CLICK_CHANGE_BG = "has_click_change_bg";
    public final static String DIN_BOLD_FONT_PATH = "fonts/d_din_bold_only_number.ttf";
    public final static String TOOLBOX_HISTORY = "toolbox_history";
    public final static String CONTENT_VIDEO_PLAY_RECORD = "content_video_play_record";
    public final static String HOME_VIDEO_PLAY_RECORD = "home_video_play_record";
    public final static String HOME_NEW_VIDEO = "home_new_video";

    public static final String RAW_GAME_ICON = "raw_game_icon";
    public static final String GAME_ICON_FLOAT_TOP = "game_icon_float_top";
    public static final String GAME_ICON_FLOAT_BOTTOM = "game_icon_float_bottom";
    public static final String GAME_ICON_FLOAT_TOP_COLOR = "game_icon_float_top_color";
    public static final String GAME_ICON_SUBSCRIPT = "game_icon_subscript";
    public static final String IS_PLATFORM_RECOMMEND = "isPlatformRecommend";
    public final static String HOME_VGAME_AREA_ENABLED = "home_vgame_area_enabled";
    public final static String ACCELERATE_NOTIFICATION_POPUP = "accelerate_notification_popup";
    public final static String ARTICLE_VIDEO_GUIDE = "article_video_guide";
    public final static String QUESTION_VIDEO_GUIDE = "question_video_guide";
    public final static String DOWNLOAD_STATUS_IN_CHINESE = "download_status_in_chinese";
    public final static String AD_ICON_ACTIVE = "ad_icon_active";
    public final static String RECOMMEND_POPUP = "recommend_popup";
    public final static String LAST_DOWNLOAD_MANAGER_AD_SHOW_TIME = "last_download_manager_ad_show_time";
    public final static String LAST_HELPER_LAUNCH_AD_SHOW_TIME = "last_helper_launch_ad_show_time";
    public final static String LAST_GAME_SEARCH_AD_SHOW_TIME = "last_game_search_ad_show_time";
    public final static String STARTUP_AD_TIMESTAMP = "startup_ad_timestamp";

    public static final String WELCOME_DIALOG_LINK_TITLE = "welcome_dialog_link_title";
    public static final String WELCOME_DIALOG_ID = "welcome_dialog_id";
    public final static String FORUM_DETAIL_MODERATOR_GUIDE = "forum_detail_moderator_guide";
    public final static String LAST_SPLASH_AD_SHOW_TIME = "last_splash_ad_show_time";
    public final static String LAST_OPENING_DIALOG_TIME = "last_opening_dialog_time";
    public final static String LAST_OPENING_DIALOG_ID = "last_opening_dialog_id";
    public final static String LAST_ACCEPTED_PRIVACY_DIALOG_ID = "last_accepted_privacy_dialog_id";

    public final static String FOLLOW_SYSTEM_DARK_MODE_ENABLED = "follow_system_dark_mode_enabled";
    public final static String DARK_MODE_IS_ENABLED = "dark_mode_is_enabled";

    public final static String REALNAME_ERROR_HINT_IGNORED = "realname_error_hint_ignored";
    public final static String SPACE = " ";

    /**
     * Also computed during class initialization: the suffix is whatever
     * DateUtils.getTodayStartMillis() returns at that moment, turned into text by string
     * concatenation. The value is captured once and stays fixed for the life of the loaded class,
     * so a process still running after the day changes keeps the key from its first
     * initialization.
     */
    public static final String SHOW_CHANGE_BG_TIPS_KEY = "show_change_bg_tips" + DateUtils.getTodayStartMillis();

    public static final String DOWNLOAD_SUSPEND_WINDOW_FIRST_SHOWN = "download_suspend_window_first_shown";
    public static final String DOWNLOAD_SUSPEND_WINDOW_FIRST_SHOWN_SOURCE = "download_suspend_window_first_shown_source";
    public static final String TRIGGERED_INSTALLATION = "triggered_installation";

    public static final String IS_RESERVE_ONLINE_REMINDER = "is_reserve_online_reminder";

    public static final String SHOW_GAME_COLLECTION_EDIT_GUIDE = "show_game_collection_edit_guide";
    public static final String SHOW_GAME_COLLECTION_ADD_GAMES_GUIDE = "show_game_collection_add_games_guide";
    public static final String SHOW_GAME_COLLECTION_DOUBLE_TAP_TOAST = "show_game_collection_double_tap_toast";
    public static final String SHOW_GAME_COLLECTION_SQUARE_FILTER_GUIDE = "show_game_collection_square_filter_guide";
    public static final String SHOW_COMMUNITY_HOME_VIDEO_GUIDE = "show_community_home_video_guide";
    public static final String COMMUNITY_HOME_VIDEO_LOTTIE_LAST_PLAY_TIME = "community_home_video_lottie_last_play_time";

    public final static String DEVICE_REMIND = "device_remind";
    public final static String FIRST_DEVICE_REMIND = "first_device_remind";
    public final static String NO_REMIND_AGAIN = "no_remind_again";

    public final static String GAME_NAVIGATION = "game_navigation";
    public final static String WEBVIEW_VERSION_CODE = "webview_version_code";
    public final static String WEBVIEW_ABI_LIST = "webview_abi_list";

    public final static String GAME_SERVER_TEST_V2_CATEGORY = "game_server_test_v2_category";
    public final static String GAME_SERVER_TEST_V2_BIG_IMAGE_MODE = "game_server_test_v2_big_image_mode";
    public static final String SHOW_GAME_SERVER_TEST_V2_SETTING_GUIDE = "show_game_server_test_v2_setting_guide";

    public static final String SERVERS_CALENDAR_BY_APP = "servers_calendar_by_app";
    public static final String SERVERS_CALENDAR_BY_WECHAT = "servers_calendar_by_wechat";

    public static final String FILTER_TAGS = "filter_tags";

    /**
     * These numeric values are int and float compile-time constants, inlined into callers like the
     * strings above. ONE_VALUE_B and ONE_VALUE_C both hold 1 but are separate fields, so changing
     * one leaves code that uses the other at 1. The ALPHA_ values need the F suffix because a bare
     * 0.1 is a double and cannot be assigned to a float field.
     */
    public static final int ONE_VALUE_B = 1;

    public static final int VALUE_18 = 18;
    public static final float ALPHA_01 = 0.1F;
    public static final int CODE_504 = 504;
    public static final int ONE_VALUE_C = 1;
    public static final float ALPHA_08 = 0.8F;
    public static final int VALUE_1200 = 1200;
}
