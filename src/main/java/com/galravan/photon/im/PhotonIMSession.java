/*
 * Plain data holder for one conversation summary: the peer, details of the last message, unread
 * count, ordering key, draft, and pin and mute flags.
 */
package com.galravan.photon.im;

import java.util.Map;

// 会话
public class PhotonIMSession {
    public String chatWith = "";
    public int chatType;
    public int atType;
    public String lastMsgId = "";
    public String lastMsgFr = "";
    public String lastMsgTo = "";
    public int lastMsgType;
    public String lastMsgContent = "";
    public long lastMsgTime;
    public int lastMsgStatus;
    public int lastMsgArg1; // 消息属性
    public int lastMsgArg2; // 消息属性
    public int unreadCount;
    public long orderId;
    public String draft = "";
    public boolean sticky;
    public boolean ignoreAlert; // 免打扰
    /**
     * Never assigned here, so it stays null unless a caller fills it.
     */
    public Map<String, String> extra;
}
