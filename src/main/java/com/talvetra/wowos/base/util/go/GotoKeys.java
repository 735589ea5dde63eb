/*
 * Route key constants, plus the set of keys that isTagMatch recognizes. The static initializer
 * runs getAll when the class loads, so the set is filled before any isTagMatch call. Only eleven
 * constants are added, so goto_info, for example, is defined here but isTagMatch returns false for
 * it.
 */
package com.talvetra.wowos.base.util.go;

import java.util.HashSet;
import java.util.Set;

public class GotoKeys {

    public static final String GOTO_ALERT = "goto_alert";
    public static final String GOTO_INFO = "goto_info";
    public static final String GOTO_EDIT_PROFILE = "goto_edit_profile";
    public static final String GOTO_USER_PROFILE = "goto_user_profile";
    public static final String GOTO_VISITOR_LIST = "goto_visitor_list";
    public static final String GOTO_FRIEND_REQUEST = "goto_friend_request";

    public static final String GOTO_SESSION = "goto_session";
    public static final String GOTO_NOTICE = "goto_notice";
    public static final String GOTO_FEED_RELEASE = "goto_feed_release";

    public static final String GOTO_FEED_DETAIL = "goto_feed_detail";
    public static final String GOTO_TOPIC_FEED = "goto_topic_feed";
    public static final String GOTO_TOPIC_CAMERA = "goto_topic_camera";
    public static final String GOTO_TOPIC_WEB = "goto_topic_web";
    public static final String GOTO_WEB_REPORT = "goto_web_report";
    public static final String GOTO_RTC_ROOM = "goto_rtc_room";

    public static final String POST_GOTO = "post";
    public static final String GOTO_URL = "goto_url";
    public static final String GOTO_OPERATION_FEED_RELEASE = "goto_operation_feed_release";
    public static final String GOTO_DEEPLINK = "goto_deeplink";


    /**
     * Not a route: this is the JSON field name from which gotoInfo2Map reads the nested model
     * object.
     */
    public static final String GOTO_M = "m";
    public static final String GOTO_NEW_FOLLOW_LIST = "goto_new_follow_list";           //通知新增关注列表(含互相关注)
    public static final String GOTO_NEW_FRIEND_RECOMMEND = "goto_new_friend";


    /**
     * Public and non-final, so other code can add keys or replace the set, and isTagMatch reads
     * whatever it holds.
     */
    public static Set<String> gotoCollection = new HashSet<String>();

    static {
        GotoKeys.getAll();
    }

    /**
     * Adding to a HashSet ignores duplicates, so calling this again after class load leaves the
     * set unchanged.
     */
    public static void getAll() {
        gotoCollection.add(POST_GOTO);
        gotoCollection.add(GOTO_DEEPLINK);
        gotoCollection.add(GOTO_ALERT);
        gotoCollection.add(GOTO_FEED_DETAIL);
        gotoCollection.add(GotoKeys.GOTO_SESSION);
        gotoCollection.add(GOTO_FRIEND_REQUEST);
        gotoCollection.add(GotoKeys.GOTO_NOTICE);
        gotoCollection.add(GOTO_URL);
        gotoCollection.add(GOTO_OPERATION_FEED_RELEASE);
        gotoCollection.add(GOTO_RTC_ROOM);
        gotoCollection.add(GOTO_USER_PROFILE);
    }


    /**
     * Exact, case-sensitive membership test: "goto_url" matches, "GOTO_URL" does not, and null
     * returns false.
     */
    public static boolean isTagMatch(String gotoTag) {
        return gotoCollection.contains(gotoTag) ? true : false;
    }

}
