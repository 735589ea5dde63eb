/*
 * Wraps a native message and session store behind a singleton that takes and returns plain Photon
 * objects and integer codes. Paired lookup maps convert message type, status, chat type, session
 * event and at type between the two sides. Most public methods reject a zero chatType or empty
 * chatWith with a log line, map chatType through ChatTypePhotonToCross and forward to
 * IMDatabaseCross. Reads convert native records back, and a chatWith of "-100" marks a lookup that
 * found nothing. History comes either from local storage by id range or from an HTTP endpoint
 * whose JSON is parsed with Gson, converted and optionally batch-saved; native session events are
 * passed on to a shared observer list.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.im.net.LogUtils;
import com.galravan.photon.im.net.RequestSigner;
import com.galravan.photon.im.net.SslHelper;
import com.galravan.photon.im.core.gen.AtTypeCross;
import com.galravan.photon.im.core.gen.ChatTypeCross;
import com.galravan.photon.im.core.gen.IMDatabaseCross;
import com.galravan.photon.im.core.gen.MessageCross;
import com.galravan.photon.im.core.gen.MessageStatusCross;
import com.galravan.photon.im.core.gen.MessageTypeCross;
import com.galravan.photon.im.core.gen.SendingMessageCross;
import com.galravan.photon.im.core.gen.SessionCross;
import com.galravan.photon.im.core.gen.SessionDataChangeObserverCross;
import com.galravan.photon.im.core.gen.SessionEventCross;
import com.galravan.photon.im.jsondata.JsonGetHistoryMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Every field is static, so all instances share the maps, the observer list and the singleton
 * reference; getInstance returns the shared one.
 */
public final class PhotonIMDatabase {

    /**
     * Created lazily by getInstance; because it is public and not final, code elsewhere can also
     * read or overwrite it directly.
     */
    public static PhotonIMDatabase instance = null;

    /**
     * Event codes handed to SessionDataChangeObserver.onSessionChange; the observer bridge turns
     * each native SessionEventCross into one of these three values.
     */
    public static final int CREATE = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;

    /**
     * Each conversion below comes as a pair of maps that must stay exact inverses; a value present
     * in only one direction makes get return null, and that null is then passed to native calls or
     * assigned into Photon fields.
     */
    public static final HashMap<MessageTypeCross, Integer> MessageTypeCrossToPhotonMap = new HashMap<>();
    public static final HashMap<Integer, MessageTypeCross> MessageTypePhotonToCrossMap = new HashMap<>();
    static {
        MessageTypeCrossToPhotonMap.put(MessageTypeCross.RAW, 1);
        MessageTypeCrossToPhotonMap.put(MessageTypeCross.TEXT, 2);
        MessageTypeCrossToPhotonMap.put(MessageTypeCross.IMAGE, 3);
        MessageTypeCrossToPhotonMap.put(MessageTypeCross.AUDIO, 4);
        MessageTypeCrossToPhotonMap.put(MessageTypeCross.VIDEO, 5);

        MessageTypePhotonToCrossMap.put(1, MessageTypeCross.RAW);
        MessageTypePhotonToCrossMap.put(2, MessageTypeCross.TEXT);
        MessageTypePhotonToCrossMap.put(3, MessageTypeCross.IMAGE);
        MessageTypePhotonToCrossMap.put(4, MessageTypeCross.AUDIO);
        MessageTypePhotonToCrossMap.put(5, MessageTypeCross.VIDEO);
    }

    /**
     * Status codes 0 to 6 on the Photon side; server history messages are stored with status 4,
     * which these maps pair with SENT.
     */
    public static final HashMap<MessageStatusCross, Integer> MessageStatusCrossToPhotonMap = new HashMap<>();
    public static final HashMap<Integer, MessageStatusCross> MessageStatusPhotonToCrossMap = new HashMap<>();
    static {
        MessageStatusCrossToPhotonMap.put(MessageStatusCross.DEFAULT, 0);
        MessageStatusCrossToPhotonMap.put(MessageStatusCross.RECALL, 1);
        MessageStatusCrossToPhotonMap.put(MessageStatusCross.SENDING, 2);
        MessageStatusCrossToPhotonMap.put(MessageStatusCross.SENDFAILED, 3);
        MessageStatusCrossToPhotonMap.put(MessageStatusCross.SENT, 4);
        MessageStatusCrossToPhotonMap.put(MessageStatusCross.SENTREAD, 5);
        MessageStatusCrossToPhotonMap.put(MessageStatusCross.RECVREAD, 6);

        MessageStatusPhotonToCrossMap.put(0, MessageStatusCross.DEFAULT);
        MessageStatusPhotonToCrossMap.put(1, MessageStatusCross.RECALL);
        MessageStatusPhotonToCrossMap.put(2, MessageStatusCross.SENDING);
        MessageStatusPhotonToCrossMap.put(3, MessageStatusCross.SENDFAILED);
        MessageStatusPhotonToCrossMap.put(4, MessageStatusCross.SENT);
        MessageStatusPhotonToCrossMap.put(5, MessageStatusCross.SENTREAD);
        MessageStatusPhotonToCrossMap.put(6, MessageStatusCross.RECVREAD);
    }

    /**
     * Only 1 and 2 are mapped, so chatType 0 (rejected by the guards) and chatType 3 (skipped by
     * the save and find methods) both look up as null.
     */
    public static final HashMap<ChatTypeCross, Integer> ChatTypeCrossToPhoton = new HashMap<>();
    public static final HashMap<Integer, ChatTypeCross> ChatTypePhotonToCross = new HashMap<>();
    static {
        ChatTypeCrossToPhoton.put(ChatTypeCross.SINGLE, 1);
        ChatTypeCrossToPhoton.put(ChatTypeCross.GROUP, 2);

        ChatTypePhotonToCross.put(1, ChatTypeCross.SINGLE);
        ChatTypePhotonToCross.put(2, ChatTypeCross.GROUP);
    }

    /**
     * Only the native-to-Photon direction exists for session events, because events flow only from
     * the native store out to observers.
     */
    public static final HashMap<SessionEventCross, Integer> SessionEventCrossToPhoton = new HashMap<>();
    static {
        SessionEventCrossToPhoton.put(SessionEventCross.CREATE, CREATE);
        SessionEventCrossToPhoton.put(SessionEventCross.UPDATE, UPDATE);
        SessionEventCrossToPhoton.put(SessionEventCross.DELETE, DELETE);
    }

    /**
     * At types 0 to 2; updateSessionAtType and the session converters go through these maps, so
     * any other value becomes null.
     */
    public static final HashMap<AtTypeCross, Integer> AtTypeCrossToPhotonMap = new HashMap<>();
    public static final HashMap<Integer, AtTypeCross> AtTypePhotonToCrossMap = new HashMap<>();
    static {
        AtTypeCrossToPhotonMap.put(AtTypeCross.NOAT, 0);
        AtTypeCrossToPhotonMap.put(AtTypeCross.ATME, 1);
        AtTypeCrossToPhotonMap.put(AtTypeCross.ATALL, 2);

        AtTypePhotonToCrossMap.put(0, AtTypeCross.NOAT);
        AtTypePhotonToCrossMap.put(1, AtTypeCross.ATME);
        AtTypePhotonToCrossMap.put(2, AtTypeCross.ATALL);
    }

    /**
     * A CopyOnWriteArrayList lets the bridge callback iterate while add and remove run on other
     * threads without ConcurrentModificationException; the list is static, so observers are shared
     * by every instance.
     */
    public static final List<SessionDataChangeObserver> sessionDataChangeObservers = new CopyOnWriteArrayList<>();

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the singleton
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static PhotonIMDatabase getInstance() {
        if (null == instance) {
            synchronized (PhotonIMDatabase.class) {
                if (null == instance) {
                    instance = new PhotonIMDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the observer to the shared list and then gives SetSessionDataChangeObserver a new
     * anonymous bridge on every call; the bridge reads the list at callback time, so observers
     * added later are reached too.
     */
    public final void addSessionDataChangeObserver(SessionDataChangeObserver observer) {
        sessionDataChangeObservers.add(observer);

        IMDatabaseCross.GetInstance().SetSessionDataChangeObserver(new SessionDataChangeObserverCross() {
            @Override
            public void method(SessionEventCross callbackEvent, ChatTypeCross callbackChatType, String callbackChatWith) {
                // Walks from the last index down to zero, so the most recently added observer is
                // called first; null entries are skipped, and events other than the three known
                // ones reach no observer.
                for (int i = sessionDataChangeObservers.size() - 1; i >= 0; --i) {
                    SessionDataChangeObserver o = sessionDataChangeObservers.get(i);
                    if (null != o) {
                        if (callbackEvent == SessionEventCross.CREATE) {
                            // The native chat type is converted back to 1 or 2 before the
                            // callback, so observers only ever see Photon integer codes.
                            o.onSessionChange(CREATE, ChatTypeCrossToPhoton.get(callbackChatType), callbackChatWith);
                        } else if (callbackEvent == SessionEventCross.UPDATE) {
                            o.onSessionChange(UPDATE, ChatTypeCrossToPhoton.get(callbackChatType), callbackChatWith);
                        } else if (callbackEvent == SessionEventCross.DELETE) {
                            o.onSessionChange(DELETE, ChatTypeCrossToPhoton.get(callbackChatType), callbackChatWith);
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears every stored message of one conversation; the session row itself is left to
     * deleteSession.
     */
    public final void clearMessage(int chatType,
                                   String chatWith) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        // Queued resends for this conversation are dropped first, so the client does not go on
        // resending messages whose rows are being cleared.
        PhotonIMClient.getInstance().deleteResendMessageFromSession(chatType, chatWith);

        IMDatabaseCross.GetInstance().ClearMessage(ChatTypePhotonToCross.get(chatType), chatWith);
    }

    /**
     * Deletes one stored message after removing the same id from the client's resend queue, so
     * that message is not sent again after it is gone locally.
     */
    public final void deleteMessage(int chatType,
                                    String chatWith,
                                    String messageId) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        PhotonIMClient.getInstance().deleteResendMessageFromResendQueue(messageId);

        IMDatabaseCross.GetInstance().DeleteMessage(ChatTypePhotonToCross.get(chatType), chatWith, messageId);
    }

    /**
     * Forwards the id with no validation, so an empty or null id goes straight to the native
     * store.
     */
    public final void deleteSendingMessage(String messageId) {
        IMDatabaseCross.GetInstance().DeleteSendingMessage(messageId);
    }

    /**
     * Deletes the session row, and with deleteMessages true also its messages, as the native call
     * decides; pending resends for the conversation are dropped whichever value the flag has.
     */
    public final void deleteSession(int chatType,
                                    String chatWith,
                                    boolean deleteMessages) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        PhotonIMClient.getInstance().deleteResendMessageFromSession(chatType, chatWith);

        IMDatabaseCross.GetInstance().DeleteSession(ChatTypePhotonToCross.get(chatType), chatWith, deleteMessages);
    }

    /**
     * Returns null in three cases: invalid arguments, chatType 3, or a native placeholder record
     * whose chatWith is "-100".
     */
    public final PhotonIMMessage findMessage(int chatType,
                                             String chatWith,
                                             String messageId) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        // Chat type 3 has no entry in ChatTypePhotonToCross, so it is refused here instead of
        // passing a null enum to the native lookup.
        if (chatType == 3) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        // The native call returns a record rather than null when nothing matches, which is why the
        // sentinel comparison below can call getChatWith without a null check.
        MessageCross messageCross = IMDatabaseCross.GetInstance().FindMessage(ChatTypePhotonToCross.get(chatType), chatWith, messageId);
        if (messageCross.getChatWith().equals("-100")) { // "-100" 代表此处没有查询到数据
            MDLog.i("PIM_DB", "查询PhotonIMMessage不存在，返回null");
            return null;
        } else {
            return messageCrossToPhotonIMMessage(messageCross);
        }
    }

    /**
     * Fetches a slice of one conversation around messageId, converts each native record and
     * returns them in reversed order. It returns null for invalid arguments and an empty list for
     * chatType 3; maxCount is passed through unchanged.
     */
    public final ArrayList<PhotonIMMessage> findMessageListByIdRange(int chatType,
                                                                     String chatWith,
                                                                     String messageId,
                                                                     boolean setOfAfterId,
                                                                     boolean sliceInclusive,
                                                                     int maxCount) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        ArrayList<PhotonIMMessage> photonMessageList = new ArrayList<>();

        // 该会话类型不做查询
        if (chatType == 3) {
            return photonMessageList;
        }

        // With no anchor id there is nothing to include, so sliceInclusive is cleared; for example
        // an empty messageId with sliceInclusive true reaches the native call as false.
        if (TextUtils.isEmpty(messageId) && sliceInclusive) {
            sliceInclusive = false;
        }

        // Fetching after the anchor never includes the anchor itself, so setOfAfterId true also
        // forces sliceInclusive to false.
        if (setOfAfterId) {
            sliceInclusive = false;
        }

        String msgId = messageId;

        ArrayList<MessageCross> messageCrossList = IMDatabaseCross.GetInstance().FindMessageListByIdRange(ChatTypePhotonToCross.get(chatType), chatWith, msgId, setOfAfterId, sliceInclusive, maxCount);
        for (MessageCross messageCross : messageCrossList) {
            photonMessageList.add(messageCrossToPhotonIMMessage(messageCross));
        }

        // Whatever order the native store returns, callers receive it reversed; loadHistoryMessage
        // relies on this order when it uses index 0 as its fallback anchor.
        Collections.reverse(photonMessageList);

        return photonMessageList;
    }

    /**
     * Looks messages up by a Photon status code; an unmapped status (anything outside 0 to 6) is
     * passed to the native call as null.
     */
    public final ArrayList<PhotonIMMessage> findMessageListByStatus(int status) {
        ArrayList<MessageCross> messageCrossList;
        messageCrossList = IMDatabaseCross.GetInstance().FindMessageListByStatus(MessageStatusPhotonToCrossMap.get(status));

        ArrayList<PhotonIMMessage> photonMessageList = new ArrayList<>();

        for (MessageCross messageCross : messageCrossList) {
            photonMessageList.add(messageCrossToPhotonIMMessage(messageCross));
        }

        return photonMessageList;
    }

    /**
     * Converts every pending-send record from the native store into a PendingMessage, in the order
     * the native call returns them.
     */
    public final ArrayList<PendingMessage> findSendingMessages() {
        ArrayList<PendingMessage> photonSendingMessages = new ArrayList<>();

        ArrayList<SendingMessageCross> sendingMessageCrosses = IMDatabaseCross.GetInstance().FindSendingMessages();
        for (SendingMessageCross sendingMessageCross : sendingMessageCrosses) {
            photonSendingMessages.add(sendingMessageCrossToPhotonIMSendingMessage(sendingMessageCross));
        }
        return photonSendingMessages;
    }

    /**
     * Returns null for invalid arguments or when the native store answers with its "-100"
     * placeholder session.
     */
    public final PhotonIMSession findSession(int chatType,
                                             String chatWith) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        SessionCross sessionCross = IMDatabaseCross.GetInstance().FindSession(ChatTypePhotonToCross.get(chatType), chatWith);
        if (sessionCross.getChatWith().equals("-100")) {
            MDLog.i("PIM_DB", "查询session不存在，返回null");
            return null;
        } else {
            return sessionCrossToPhotonIMSession(sessionCross);
        }
    }

    /**
     * offset, limit and stickyOnTop are forwarded unchanged for paging; nothing here checks them
     * for negative values.
     */
    public final ArrayList<PhotonIMSession> findSessionList(int offset,
                                                            int limit,
                                                            boolean stickyOnTop) {
        ArrayList<SessionCross> sessionCrossList = IMDatabaseCross.GetInstance().FindSessionList(offset, limit, stickyOnTop);
        ArrayList<PhotonIMSession> photonSessionList = new ArrayList<>();
        for (SessionCross sessionCross : sessionCrossList) {
            photonSessionList.add(sessionCrossToPhotonIMSession(sessionCross));
        }

        return photonSessionList;
    }

    /**
     * Filters sessions on the first custom integer argument; the result converts the same way as
     * findSessionList.
     */
    public final ArrayList<PhotonIMSession> findSessionListByCustomArg1(int customArg1,
                                                                        boolean stickyOnTop) {
        ArrayList<SessionCross> sessionCrossList = IMDatabaseCross.GetInstance().FindSessionListByCustomArg1(customArg1, stickyOnTop);
        ArrayList<PhotonIMSession> photonSessionList = new ArrayList<>();
        for (SessionCross sessionCross : sessionCrossList) {
            photonSessionList.add(sessionCrossToPhotonIMSession(sessionCross));
        }

        return photonSessionList;
    }

    /**
     * Same as the first-argument filter, but matching customArg2.
     */
    public final ArrayList<PhotonIMSession> findSessionListByCustomArg2(int customArg2,
                                                                        boolean stickyOnTop) {
        ArrayList<SessionCross> sessionCrossList = IMDatabaseCross.GetInstance().FindSessionListByCustomArg2(customArg2, stickyOnTop);
        ArrayList<PhotonIMSession> photonSessionList = new ArrayList<>();
        for (SessionCross sessionCross : sessionCrossList) {
            photonSessionList.add(sessionCrossToPhotonIMSession(sessionCross));
        }

        return photonSessionList;
    }

    /**
     * Returns null for invalid arguments; otherwise the native store's draft string is returned
     * unchanged.
     */
    public final String getSessionDraft(int chatType,
                                        String chatWith) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        return IMDatabaseCross.GetInstance().GetSessionDraft(ChatTypePhotonToCross.get(chatType), chatWith);
    }

    /**
     * Session extra is stored as a JSON string and parsed back into a map with
     * LogUtils.fromJsonToMap; invalid arguments give null.
     */
    public final Map<String, String> getSessionExtra(int chatType,
                                                     String chatWith) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        String extraJson = IMDatabaseCross.GetInstance().GetSessionExtra(ChatTypePhotonToCross.get(chatType), chatWith);
        return LogUtils.fromJsonToMap(extraJson);
    }

    public final String getSessionLastMsgId(int chatType,
                                            String chatWith) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        return IMDatabaseCross.GetInstance().GetSessionLastMsgId(ChatTypePhotonToCross.get(chatType), chatWith);
    }

    /**
     * Invalid arguments give -1, so callers can tell a rejected call apart from a session with
     * zero unread messages.
     */
    public final int getSessionUnreadCount(int chatType,
                                           String chatWith) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return -1;
        }

        return IMDatabaseCross.GetInstance().GetSessionUnreadCount(ChatTypePhotonToCross.get(chatType), chatWith);
    }

    /**
     * Sums unread counts across all sessions in the native store; this method does no filtering of
     * its own.
     */
    public final int getTotalUnreadCount() {
        return IMDatabaseCross.GetInstance().GetTotalUnreadCount();
    }

    /**
     * Invalid arguments give false, which callers cannot tell apart from a message that is simply
     * absent.
     */
    public final boolean isMessageExist(int chatType,
                                        String chatWith,
                                        String messageId) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return false;
        }

        return IMDatabaseCross.GetInstance().IsMessageExist(ChatTypePhotonToCross.get(chatType), chatWith, messageId);
    }

    /**
     * saveMessage calls this to decide whether to create a session first; invalid arguments give
     * false.
     */
    public final boolean isSessionExist(int chatType,
                                        String chatWith) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return false;
        }

        return IMDatabaseCross.GetInstance().IsSessionExist(ChatTypePhotonToCross.get(chatType), chatWith);
    }

    /**
     * Reads one page of local history after anchor and trims it at the first message, counted back
     * from the end, that carries the remainHistory flag. That message becomes newAnchor, and
     * remainHistory in the result tells the caller that older messages must still be fetched from
     * the server.
     */
    public final LoadHistoryResult loadHistoryMessage(int chatType,
                                                      String chatWith,
                                                      String anchor,
                                                      int pageSize) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        ArrayList<PhotonIMMessage> msgList = findMessageListByIdRange(chatType, chatWith, anchor, true, false, pageSize);
        // The null check covers the invalid-argument path of findMessageListByIdRange; an empty
        // page gives a result with null list and anchor and remainHistory false.
        if (msgList == null || msgList.size() == 0){
            MDLog.i("PIM_DB", "sync Msg from server findMessageListByIdRange == null");
            return new LoadHistoryResult(null, null, false);
        }
        // 从最后一条往前查，查到第一条有"还有历史消息"的，就结束

        String newAnchor = msgList.get(0).id;
        // Without any flagged message the whole page is returned and the anchor stays at index 0's
        // id.
        int startIndex = msgList.size() - 1;
        int endIndex = 0;

        List<PhotonIMMessage> loadMsgList = new ArrayList<>();

        boolean remainHistory = false;
        // Example: page [A,B,C,D] with only B flagged; the loop adds D, C, B and stops, the
        // reverse gives [B,C,D], newAnchor is B.id and remainHistory is true.
        for (int i = startIndex; i >= endIndex; --i) {
            PhotonIMMessage msg = msgList.get(i);
            loadMsgList.add(msg);
            if (msg.remainHistory) {
                newAnchor = msg.id;
                remainHistory = true;
                break;
            }
        }
        // The loop collected messages from the end backwards; reversing puts them back in page
        // order.
        Collections.reverse(loadMsgList);
        MDLog.i("PIM_INFO", "loadHistoryMessage remainHistory  %s", remainHistory? "true" : "false");
        return new LoadHistoryResult(loadMsgList, newAnchor, remainHistory);
    }


    /**
     * Only removes the observer from the list; the native bridge stays installed and keeps
     * iterating whatever observers remain.
     */
    public final void removeSessionDataChangeObserver(SessionDataChangeObserver observer) {
        sessionDataChangeObservers.remove(observer);
    }

    /**
     * Stores one message, filling its chatWith and creating the session row first when it does not
     * exist yet. The message object is changed in place: chatWith is set here, and the converter
     * replaces null text fields, extra and customData with empty values.
     */
    public final void saveMessage(PhotonIMMessage message) {

        // Chat type 3 returns silently, before the null check, so only a null message logs the
        // illegal-parameter line.
        if (null != message && message.chatType == 3) {
            return;
        }

        if (null == message) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        if (!checkMessage(message)) {
            return;
        }

        // Single chat: the peer is whichever of from and to is not the logged-in user. With auth
        // user "u1", from "u1" to "u2" gives chatWith "u2", and from "u2" to "u1" also gives "u2".
        if (message.chatType == 1) {
            String chatWith;
            if (TextUtils.equals(message.from, PhotonIMClient.getInstance().getAuthUserId())) {
                chatWith = message.to;
            } else {
                chatWith = message.from;
            }
            message.chatWith = chatWith;
        } else if (message.chatType == 2) {
            String chatWith = message.to;
            message.chatWith = chatWith;
        }

        // A missing session is built from this message: not sticky, alerts on, last-message fields
        // copied, and orderId set to the message time so it sorts by that time.
        if (!isSessionExist(message.chatType, message.chatWith)) {
            MDLog.i("PIM_DB", "保存消息，session不存在，创建session");

            PhotonIMSession session = new PhotonIMSession();
            session.chatType = message.chatType;
            session.chatWith = message.chatWith;
            session.ignoreAlert = false;
            session.sticky = false;
            session.unreadCount = session.chatWith == message.from ? 1 : 0;
            session.lastMsgType = message.messageType;
            session.lastMsgId = message.id;
            session.lastMsgFr = message.from;
            session.lastMsgTo = message.to;
            session.lastMsgContent = message.content;
            session.lastMsgTime = message.time;
            session.lastMsgStatus = message.status;
            session.extra = message.extra;
            session.orderId = message.time;
            session.lastMsgArg1 = message.customArg1;
            session.lastMsgArg2 = message.customArg2;

            // saveSession also fills defaults into the new session object, such as lastMsgType 2
            // when it is 0.
            saveSession(session);
        }

        // The session is created before the message row is saved.
        IMDatabaseCross.GetInstance().SaveMessage(photonIMMessageToMessageCross(message));
    }

    /**
     * Saves many messages of one conversation in a single native call. Unlike saveMessage it
     * neither creates a session nor skips chat type 3, and each message's chatWith is only filled
     * by the converter when empty.
     */
    public final void saveMessageBatch(int chatType,
                                       String chatWith,
                                       List<PhotonIMMessage> messages) {
        ArrayList<MessageCross> messageCrossList = new ArrayList<>();

        if (chatType == 0 || TextUtils.isEmpty(chatWith) || null == messages) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        for (PhotonIMMessage photonMessage : messages) {
            // Null entries and entries without from or to are logged and skipped, so the batch may
            // be shorter than the input list; an all-invalid list still makes the native call with
            // an empty list.
            if (photonMessage == null || TextUtils.isEmpty(photonMessage.from) || TextUtils.isEmpty(photonMessage.to) || TextUtils.isEmpty(chatWith)) {
                MDLog.i("PIM_DB", "Parameter is illegal");
                continue;
            }
            messageCrossList.add(photonIMMessageToMessageCross(photonMessage));
        }

        IMDatabaseCross.GetInstance().SaveMessageBatch(ChatTypePhotonToCross.get(chatType), chatWith, messageCrossList);
    }

    /**
     * Copies a PendingMessage into a native record with no null check; msgType is converted with
     * the chat-type map, so only values 1 and 2 become non-null.
     */
    public final void saveSendingMessage(PendingMessage photonsendingMessage) {
        SendingMessageCross sendingMessageCross = new SendingMessageCross(photonsendingMessage.chatWith, photonsendingMessage.msgId, ChatTypePhotonToCross.get(photonsendingMessage.msgType), photonsendingMessage.payload, photonsendingMessage.timestamp);
        IMDatabaseCross.GetInstance().SaveSendingMessage(sendingMessageCross);
    }

    /**
     * Rejects a null session, a zero chatType or an empty chatWith; otherwise the converter fills
     * defaults into the session object itself before it is saved.
     */
    public final void saveSession(PhotonIMSession session) {
        if (null == session) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        if (session.chatType == 0 || TextUtils.isEmpty(session.chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        SessionCross sessionCross = photonIMSessionToSessionCross(session);

        IMDatabaseCross.GetInstance().SaveSession(sessionCross);
    }

    /**
     * Expects a non-null list: isEmpty is called on it directly, and an empty list returns before
     * any native call.
     */
    public final void saveSessionBatch(List<PhotonIMSession> sessions) {
        if (sessions.isEmpty()) {
            return;
        }

        ArrayList<SessionCross> sessionList = new ArrayList<>();

        for (PhotonIMSession photonSession : sessions) {
            // Only chatWith is checked per entry; chatType is not validated here as it is in
            // saveSession, and entries are not null-checked.
            if (TextUtils.isEmpty(photonSession.chatWith)) {
                MDLog.i("PIM_DB", "Parameter is illegal");
                continue;
            }
            sessionList.add(photonIMSessionToSessionCross(photonSession));
        }

        IMDatabaseCross.GetInstance().SaveSessionBatch(sessionList);
    }

    /**
     * Fetches older messages from the server, starting just before the oldest local anchor
     * message. When the store is on, it saves them with a remainHistory boundary that
     * loadHistoryMessage later stops at. It then clears the flag on the previous anchor and
     * returns the list with its first id as newAnchor; invalid arguments give null.
     */
    public final SyncHistoryResult syncHistoryMessagesFromServer(int chatType,
                                                                 String chatWith,
                                                                 int maxCount,
                                                                 long endTimeStamp) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }
        // The native store supplies the anchor message; a chatWith of "-100" means there is none,
        // and anchorMessage stays null.
        MessageCross anchorMsg = IMDatabaseCross.GetInstance().FindMessageWithAnchorTimeStamp(ChatTypePhotonToCross.get(chatType), chatWith);
        PhotonIMMessage anchorMessage = null;
        if (!anchorMsg.getChatWith().equals("-100")) {
            anchorMessage = messageCrossToPhotonIMMessage(anchorMsg);
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Example: an anchor with time 1000 gives 999, one millisecond before it; with no anchor,
        // or an anchor time of 0 or less, the current time is used.
        long beginTimeStamp = anchorMessage != null && anchorMessage.time > 0 ? anchorMessage.time - 1 : currentTimeMillis;
        String anchor = anchorMessage != null ? anchorMessage.id : null;
        SyncHistoryResult newResult = syncHistoryMessagesFromServer(chatType, chatWith, anchor,
                maxCount, endTimeStamp, beginTimeStamp);

        int ec = newResult.ec;
        String em = newResult.em;
        // A nonzero error code, from the server, from the HTTP status or the -100 network value,
        // is returned with a null list and anchor.
        if (newResult == null || ec != 0) {
            return new SyncHistoryResult(null, null, ec, em);
        }

        List<PhotonIMMessage> msgList = newResult.syncMsgList;
        if (msgList == null || msgList.size() == 0) {
            return new SyncHistoryResult(null, null, ec, em);
        }
        // With dbMode 0 nothing is written locally and the fetched messages are only returned to
        // the caller.
        if (PhotonIMClient.getInstance().getDbMode() != 0) {
            // Flags index 0, the same message whose id becomes newAnchor, so a later
            // loadHistoryMessage scan stops there and knows that older history remains on the
            // server.
            msgList.get(0).remainHistory = true;
            saveMessageBatch(chatType, chatWith, msgList);
        }

        if (null != anchorMessage) {
            // The old anchor's flag is cleared, so only the newly saved batch marks the boundary.
            IMDatabaseCross.GetInstance().UpdateMessageStartLoadHistory(ChatTypePhotonToCross.get(chatType), chatWith, anchorMessage.id, false);
        }

        if (msgList != null && !msgList.isEmpty()) {
            String newAnchor = msgList.get(0).id;
            return new SyncHistoryResult(msgList, newAnchor, ec, em);
        } else {
            return new SyncHistoryResult(null, null, ec, em);
        }
    }

    /**
     * Runs one blocking HTTP POST and parses the reply into messages. Because OkHttp execute()
     * does network I/O on the calling thread, it must not run on the Android main thread.
     */
    public final SyncHistoryResult syncHistoryMessagesFromServer(int chatType,
                                                                 String chatWith,
                                                                 String anchor,
                                                                 int maxCount,
                                                                 long beginTimeStamp,
                                                                 long endTimeStamp) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return null;
        }

        Request request = buildSyncMsgRequest(chatType, chatWith, maxCount, beginTimeStamp, endTimeStamp);
        MDLog.i("PIM_INFO", "beginTimeStamp :" + beginTimeStamp + "  endTimeStamp :" + endTimeStamp);
        JsonGetHistoryMessage JsonMsg = null;
        Response response = null;
        try {
            // A missing response becomes ec -100 with "request no served". When isSuccessful() is false, code()
            // is passed back as ec with "request failed".
            response = SslHelper.getHttpClient().newCall(request).execute();
            if (response == null) {
                return new SyncHistoryResult(null, null, -100, "request no served");
            }
            if (!response.isSuccessful()) {
                MDLog.i("PIM_INFO", "sync Msg from server 拉取失败");

                return new SyncHistoryResult(null, null, response.code(), "request failed");
            }
            // The body is read fully as a string before parsing; the finally block below closes
            // the response on every path.
            String json = response.body().string();
            MDLog.i("PIM_INFO", "sync Msg from server "  +  json);

            Gson gson = new Gson();
            JsonMsg = gson.fromJson(json, JsonGetHistoryMessage.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        if (JsonMsg == null) {
            return new SyncHistoryResult(null, null, -100, "request failed");
        }
        // A nonzero server ec is passed back together with the server's em text.
        int ec = JsonMsg.getEc();
        String em = JsonMsg.getEm();
        if (ec != 0) {
            return new SyncHistoryResult(null, null, ec, em);
        }

        // The converter applies its own ec test as well, which cannot trigger here because ec was
        // already checked.
        List<PhotonIMMessage> msgList = JsonGetHistoryMessageToPhotonIMMessage(JsonMsg);

        if (msgList == null || msgList.size() == 0) {
            return new SyncHistoryResult(null, null, ec, em);
        }

        // The server's order is reversed before index 0's id is taken as newAnchor.
        Collections.reverse(msgList);

        String newAnchor = msgList.get(0).id;
        return new SyncHistoryResult(msgList, newAnchor, ec, em);
    }

    /**
     * Same validation and chatWith derivation as saveMessage, but updates an existing row with
     * UpdateMessage and never creates a session.
     */
    public final void updataMessage(PhotonIMMessage message) {
        if (null != message && message.chatType == 3) {
            return;
        }

        if (null == message) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        if (!checkMessage(message)) {
            return;
        }

        if (message.chatType == 1) {
            String chatWith;
            // TextUtils.equals is symmetric, so this gives the same result as saveMessage even
            // though the argument order differs.
            if (TextUtils.equals(PhotonIMClient.getInstance().getAuthUserId(), message.from)) {
                chatWith = message.to;
            } else {
                chatWith = message.from;
            }
            message.chatWith = chatWith;
        } else if (message.chatType == 2) {
            String chatWith = message.to;
            message.chatWith = chatWith;
        }

        IMDatabaseCross.GetInstance().UpdateMessage(photonIMMessageToMessageCross(message));
    }

    /**
     * Records whether the local media was played; only the three identifying arguments are
     * checked.
     */
    public final void updataMessageLocalMediaPlayed(int chatType,
                                                    String chatWith,
                                                    String messageId,
                                                    boolean localMediaPlayeded) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageLocalMediaPlayed(ChatTypePhotonToCross.get(chatType), chatWith, messageId, localMediaPlayeded);
    }

    /**
     * The status is converted through MessageStatusPhotonToCrossMap, so values outside 0 to 6
     * reach the native call as null.
     */
    public final void updataMessageStatus(int chatType,
                                          String chatWith,
                                          String messageId,
                                          int status) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageStatus(ChatTypePhotonToCross.get(chatType), chatWith, messageId, MessageStatusPhotonToCrossMap.get(status));
    }

    /**
     * content itself is not validated, so null or empty text is forwarded as given.
     */
    public final void updateMessageContent(int chatType,
                                           String chatWith,
                                           String messageId,
                                           String content) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageContent(ChatTypePhotonToCross.get(chatType), chatWith, messageId, content);
    }

    /**
     * customData and customDataSize are forwarded as given; nothing checks that the size matches
     * the array length.
     */
    public final void updateMessageCustom(int chatType,
                                          String chatWith,
                                          String messageId,
                                          int customArg1,
                                          int customArg2,
                                          byte[] customData,
                                          int customDataSize) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageCustom(ChatTypePhotonToCross.get(chatType), chatWith, messageId, customArg1, customArg2, customData, customDataSize);
    }

    /**
     * The map is serialized with LogUtils.toJson2 before storage, which is the format
     * getSessionExtra and the converters parse back.
     */
    public final void updateMessageExtra(int chatType,
                                         String chatWith,
                                         String messageId,
                                         Map<String, String> extra) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageExtra(ChatTypePhotonToCross.get(chatType), chatWith, messageId, LogUtils.toJson2(extra));
    }

    /**
     * Unlike most updates, an empty fileUrl is rejected too.
     */
    public final void updateMessageFileUrl(int chatType,
                                           String chatWith,
                                           String messageId,
                                           String fileUrl) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId) || TextUtils.isEmpty(fileUrl)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageFileUrl(ChatTypePhotonToCross.get(chatType), chatWith, messageId, fileUrl);
    }

    /**
     * An empty localFile is rejected together with the identifying arguments.
     */
    public final void updateMessageLocalFile(int chatType,
                                             String chatWith,
                                             String messageId,
                                             String localFile) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId) || TextUtils.isEmpty(localFile)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageLocalFile(ChatTypePhotonToCross.get(chatType), chatWith, messageId, localFile);
    }

    /**
     * Stores the media duration; the value is not range-checked.
     */
    public final void updateMessageMediaTime(int chatType,
                                             String chatWith,
                                             String messageId,
                                             long mediaTime) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageMediaTime(ChatTypePhotonToCross.get(chatType), chatWith, messageId, mediaTime);
    }

    /**
     * Stores the width-to-height ratio; any float, including zero, is forwarded.
     */
    public final void updateMessageWhRatio(int chatType,
                                           String chatWith,
                                           String messageId,
                                           float whRatio) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(messageId)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateMessageWhRatio(ChatTypePhotonToCross.get(chatType), chatWith, messageId, whRatio);
    }

    /**
     * The at type goes through AtTypePhotonToCrossMap, so values other than 0, 1 and 2 become
     * null.
     */
    public final void updateSessionAtType(int chatType,
                                          String chatWith,
                                          int atType) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionAtType(ChatTypePhotonToCross.get(chatType), chatWith, AtTypePhotonToCrossMap.get(atType));
    }

    /**
     * Sets the session's first custom argument, the one findSessionListByCustomArg1 filters on.
     */
    public final void updateSessionCustomArg1(int chatType,
                                              String chatWith,
                                              int customArg1) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionCustomArg1(ChatTypePhotonToCross.get(chatType), chatWith, customArg1);
    }

    /**
     * Sets the session's second custom argument, the one findSessionListByCustomArg2 filters on.
     */
    public final void updateSessionCustomArg2(int chatType,
                                              String chatWith,
                                              int customArg2) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionCustomArg2(ChatTypePhotonToCross.get(chatType), chatWith, customArg2);
    }

    /**
     * Sets the first custom argument of the session's last message.
     */
    public final void updateSessionCustomLastMsgArg1(int chatType,
                                                     String chatWith,
                                                     int lastMsgArg1) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionCustomLastMsgArg1(ChatTypePhotonToCross.get(chatType), chatWith, lastMsgArg1);
    }

    /**
     * Sets the second custom argument of the session's last message.
     */
    public final void updateSessionCustomLastMsgArg2(int chatType,
                                                     String chatWith,
                                                     int lastMsgArg2) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionCustomLastMsgArg2(ChatTypePhotonToCross.get(chatType), chatWith, lastMsgArg2);
    }

    /**
     * Because an empty draft is rejected, this method cannot set a draft to the empty string.
     */
    public final void updateSessionDraft(int chatType,
                                         String chatWith,
                                         String draft) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(draft)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionDraft(ChatTypePhotonToCross.get(chatType), chatWith, draft);
    }

    /**
     * A null or empty map is not rejected; it is serialized by LogUtils.toJson2 like any other.
     */
    public final void updateSessionExtra(int chatType,
                                         String chatWith,
                                         Map<String, String> extra) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionExtra(ChatTypePhotonToCross.get(chatType), chatWith, LogUtils.toJson2(extra));
    }

    /**
     * Forwards the mute flag for one session.
     */
    public final void updateSessionIgnoreAlert(int chatType,
                                               String chatWith,
                                               boolean ignoreAlert) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionIgnoreAlert(ChatTypePhotonToCross.get(chatType), chatWith, ignoreAlert);
    }

    /**
     * Overwrites all last-message fields at once; id, from, to and content must all be non-empty,
     * while type and status are converted through their maps.
     */
    public final void updateSessionLastMsg(int chatType,
                                           String chatWith,
                                           int lastMsgType,
                                           String lastMsgId,
                                           String lastMsgFr,
                                           String lastMsgTo,
                                           String lastMsgContent,
                                           long lastMsgTime,
                                           int lastMsgStatus,
                                           int lastMsgArg1,
                                           int lastMsgArg2) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith) || TextUtils.isEmpty(lastMsgId) || TextUtils.isEmpty(lastMsgFr) || TextUtils.isEmpty(lastMsgTo) || TextUtils.isEmpty(lastMsgContent)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionLastMsg(ChatTypePhotonToCross.get(chatType), chatWith, MessageTypePhotonToCrossMap.get(lastMsgType), lastMsgId, lastMsgFr, lastMsgTo, lastMsgContent, lastMsgTime, MessageStatusPhotonToCrossMap.get(lastMsgStatus), lastMsgArg1, lastMsgArg2);
    }

    /**
     * Only the status of the session's last message changes; unmapped status values become null.
     */
    public final void updateSessionLastMsgStatus(int chatType,
                                                 String chatWith,
                                                 int lastMsgStatus) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionLastMsgStatus(ChatTypePhotonToCross.get(chatType), chatWith, MessageStatusPhotonToCrossMap.get(lastMsgStatus));
    }

    /**
     * Sets the flag that the stickyOnTop option of the session list queries refers to.
     */
    public final void updateSessionSticky(int chatType,
                                          String chatWith,
                                          boolean sticky) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionSticky(ChatTypePhotonToCross.get(chatType), chatWith, sticky);
    }

    /**
     * The count is stored as given; nothing stops a negative value.
     */
    public final void updateSessionUnreadCount(int chatType,
                                               String chatWith,
                                               int unreadCount) {
        if (chatType == 0 || TextUtils.isEmpty(chatWith)) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return;
        }

        IMDatabaseCross.GetInstance().UpdateSessionUnreadCount(ChatTypePhotonToCross.get(chatType), chatWith, unreadCount);
    }

    /**
     * 同步消息的返回值
     */
    public class SyncHistoryResult {
        /**
         * ec is 0 on success, otherwise the server's code, the HTTP status or -100 for no response
         * or a parse failure; syncMsgList and newAnchor are null on failure or when no messages
         * came back.
         */
        public List<PhotonIMMessage> syncMsgList;
        public String newAnchor;
        public int ec;
        public String em;

        public SyncHistoryResult(List<PhotonIMMessage> syncMsgList, String newAnchor, int ec, String em) {
            this.syncMsgList = syncMsgList;
            this.newAnchor = newAnchor;
            this.ec = ec;
            this.em = em;
        }
    }

    /**
     * buildSyncMsgRequest uses the group endpoint only for chatType 2 and this endpoint for every
     * other type.
     */
    public static final String URL_LOAD_HISTORY_ONLINE = "https://im-api.example/api/v1/user/getHisMsgList";
    public static final String URL_LOAD_GROUP_HISTORY_ONLINE = "https://im-api.example/api/v1/group/getHisMsgList";

    /**
     * 加载历史消息的返回值
     */
    public class LoadHistoryResult {
        /**
         * loadMsgList is null only when the local page was empty; newAnchor is the id to pass back
         * as the next anchor.
         */
        public List<PhotonIMMessage> loadMsgList;
        public String newAnchor;
        public boolean remainHistory; // 是否有历史消息

        public LoadHistoryResult(List<PhotonIMMessage> loadMsgList, String newAnchor, boolean remainHistory) {
            this.loadMsgList = loadMsgList;
            this.newAnchor = newAnchor;
            this.remainHistory = remainHistory;
        }
    }

    /**
     * Builds PhotonIMMessage objects from the parsed server reply, returning null when ec is
     * nonzero. Every message gets status 4. messageType "10" becomes chat type 1 with a derived
     * peer, "11" becomes chat type 2 with the group as chatWith plus at data; other values leave
     * both fields at their defaults.
     */
    private List<PhotonIMMessage> JsonGetHistoryMessageToPhotonIMMessage(JsonGetHistoryMessage JsonMsg){
        List<PhotonIMMessage> PhoMsgList = new ArrayList<>();
        if (JsonMsg.getEc() != 0){
            return null;
        }
        // getData() and getMsgs() are used without null checks, so a success reply without data
        // would throw here.
        for (JsonGetHistoryMessage.DataBeanX.MsgsBean MsgBean : JsonMsg.getData().getMsgs()) {
            PhotonIMMessage Msg = new PhotonIMMessage();
            // 服务器消息id
            Msg.id = MsgBean.getId();
            // 消息发送方
            Msg.from = MsgBean.getFr();
            // 消息接收方
            Msg.to = MsgBean.getTo();
            // 消息时间戳
            Msg.time = MsgBean.getTime();
            // 消息状态
            Msg.status = 4;
            // 拓展字段
            Msg.extra = MsgBean.getExtra();

            if (MsgBean.getMessageType().equals("10")){
                // 人对人消息
                Msg.chatType = 1;
                // Same peer rule as saveMessage: if the logged-in user sent it, the peer is the
                // recipient, otherwise the sender.
                Msg.chatWith = PhotonIMClient.getInstance().getAuthUserId().equals(Msg.from) ? Msg.to : Msg.from;
            }else if (MsgBean.getMessageType().equals("11")){
                // 群聊消息
                Msg.chatType = 2;
                Msg.chatWith = MsgBean.getTo();
                // at信息
                Msg.atType = MsgBean.getAtType();
                // at数组
                Msg.msgAtList = MsgBean.getAtList();
            }
            JsonGetHistoryMessage.DataBeanX.MsgsBean.DataBean data = MsgBean.getData();
            // Data type strings "301" to "305" map to message types 1 to 5, and any other string
            // falls back to 1; only 4 and 5 also copy a media duration.
            switch (data.getDataType()){
                case "301":
                    Msg.messageType = 1;
                    break;
                case "302":
                    Msg.messageType = 2;
                    break;
                case "303":
                    Msg.messageType = 3;
                    break;
                case "304":
                    Msg.messageType = 4;
                    // 语音时长
                    Msg.mediaTime = data.getAudioTime();
                    break;
                case "305":
                    Msg.messageType = 5;
                    // 视频时长
                    Msg.mediaTime = data.getVideoTime();
                    break;
                default:
                    Msg.messageType = 1;
                    break;
            }
            // 通知信息
            Msg.notic = "";
            // 本地路径信息
            Msg.localFile = "";
            // 文件路径信息
            Msg.fileUrl = data.getUrl();
            // 大图长宽比
            Msg.whRatio = data.getWhRatio();
            // 缩略图路径信息
            Msg.thumbUrl = data.getThumbUrl();
            // 消息内容
            Msg.content = data.getText();
            // 自定义参数
            Msg.customArg1 = data.getArg1();
            Msg.customArg2 = data.getArg2();
            // The custom data string becomes bytes with String.getBytes(), which uses the platform
            // default charset, UTF-8 on Android.
            if (data.getData() != null) {
                Msg.customData = data.getData().getBytes();
            }

            PhoMsgList.add(Msg);
        }

        return PhoMsgList;
    }

    /**
     * Builds a signed JSON POST for one conversation's history. A null chatWith throws
     * AssertionError, and a maxCount of 0 or less becomes 50; nextKey is always sent empty.
     */
    private Request buildSyncMsgRequest(int chatType,String chatWith,int maxCount, long beginTimeStamp,long endTimeStamp) {
        if (chatWith == null) {
            throw new AssertionError("chatWith cannot be null");
        }

        String appId = PhotonIMClient.getInstance().getAppId();
        String authUserId = PhotonIMClient.getInstance().getAuthUserId();
        String authToken = PhotonIMClient.getInstance().getAuthToken();

        if (maxCount <= 0) {
            maxCount = 50;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("appId", appId);
        param.put("fr", authUserId);
        param.put("to", chatWith);
        param.put("nextKey", "");
        param.put("startTimeStamp", beginTimeStamp);
        param.put("endTimeStamp", endTimeStamp);
        param.put("size", maxCount);

        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // The same epoch goes into both the signed string and the timestamp header, so the two
        // always agree.
        long epoch = System.currentTimeMillis();
        String api = URL_LOAD_HISTORY_ONLINE;
        if (chatType == 2) {
            api = URL_LOAD_GROUP_HISTORY_ONLINE;
        }
        return new Request.Builder()
                .url(api)
                .header("Content-Type", "application/json")
                .header("appId", appId)
                .header("sign", RequestSigner.sign(appId + authToken + epoch))
                .header("timestamp", String.valueOf(epoch))
                .header("userId", authUserId)
                .post(body)
                .build();
    }

    /**
     * Requires non-empty from and to and nonzero chatType and messageType; id and chatWith are not
     * checked here.
     */
    private boolean checkMessage(PhotonIMMessage message) {
        if(TextUtils.isEmpty(message.from) || TextUtils.isEmpty(message.to) ||
                message.chatType == 0 || message.messageType == 0) {
            MDLog.i("PIM_DB", "Parameter is illegal");
            return false;
        }

        return true;
    }

    /**
     * Converts enums back through the CrossToPhoton maps and parses extra from JSON. customData is
     * copied only when its native size is above zero and otherwise keeps the new object's default.
     */
    private PhotonIMMessage messageCrossToPhotonIMMessage(MessageCross messageCross) {
        PhotonIMMessage message = new PhotonIMMessage();
        message.id = messageCross.getId();
        message.chatWith = messageCross.getChatWith();
        message.from = messageCross.getFrom();
        message.to = messageCross.getTo();
        message.time = messageCross.getTime();
        message.messageType = MessageTypeCrossToPhotonMap.get(messageCross.getMessageType());
        message.status = MessageStatusCrossToPhotonMap.get(messageCross.getStatus());
        message.chatType = ChatTypeCrossToPhoton.get(messageCross.getChatType());
        message.content = messageCross.getContent();
        message.notic = messageCross.getNotic();
        message.mediaTime = messageCross.getMediaTime();
        message.whRatio = messageCross.getWhRatio();
        message.fileUrl = messageCross.getFileurl();
        message.thumbUrl = messageCross.getThumbUrl();
        message.localFile = messageCross.getLocalFile();
        message.localMediaPlayed = messageCross.getLocalMediaPlayed();
        message.extra = LogUtils.fromJsonToMap(messageCross.getExtra());
        message.remainHistory = messageCross.getRemainHistory();
        message.customArg1 = messageCross.getCustomArg1();
        message.customArg2 = messageCross.getCustomArg2();
        if (messageCross.getCustomDataSize() > 0) {
            message.customData = messageCross.getCustomData();
        }
        return message;

    }

    /**
     * Prepares a message for the native store and changes the argument in place. Null text fields
     * become "", a null extra becomes an empty map and null customData an empty array, so none of
     * these reach the MessageCross constructor as null.
     */
    private MessageCross photonIMMessageToMessageCross(PhotonIMMessage message) {
        // This fallback applies the single-chat peer rule whatever the chat type; saveMessage and
        // updataMessage set chatWith beforehand, so it mainly affects saveMessageBatch.
        if (TextUtils.isEmpty(message.chatWith)) {
            String chatWith;
            if (TextUtils.equals(PhotonIMClient.getInstance().getAuthUserId(), message.from)) {
                chatWith = message.to;

            } else {
                chatWith = message.from;
            }
            message.chatWith = chatWith;
        }

        if (null == message.content) {
            message.content = "";
        }

        if (null == message.notic) {
            message.notic = "";
        }

        if (null == message.fileUrl) {
            message.fileUrl = "";
        }

        if (null == message.thumbUrl) {
            message.thumbUrl = "";
        }

        if (null == message.localFile) {
            message.localFile = "";
        }

        if (null == message.extra) {
            message.extra = new HashMap<>();
        }

        if (message.mediaTime == 0) {
            message.mediaTime = 0;
        }

        if (null == message.customData) {
            message.customData = new byte[0];
        }

        // After the defaulting above customData is never null, so dataSize is its length; for
        // example a message without custom data gets a new byte[0] and a size of 0.
        int dataSize = null == message.customData ? 0 : message.customData.length;


        return new MessageCross(
                message.id,
                message.chatWith,
                message.from,
                message.to,
                message.time,
                MessageTypePhotonToCrossMap.get(message.messageType),
                MessageStatusPhotonToCrossMap.get(message.status),
                ChatTypePhotonToCross.get(message.chatType),
                message.content,
                message.notic,
                message.mediaTime,
                message.whRatio,
                message.fileUrl,
                message.thumbUrl,
                message.localFile,
                message.localMediaPlayed,
                LogUtils.toJson2(message.extra),
                message.remainHistory,
                message.customArg1,
                message.customArg2,
                message.customData,
                dataSize
        );
    }

    /**
     * Fills defaults into the session object in place before building the native record. A
     * lastMsgType of 0 becomes 2, paired with TEXT in the type maps; null strings become "" and a
     * null extra becomes an empty map. lastMsgStatus and atType get no default, so unmapped values
     * become null.
     */
    private SessionCross photonIMSessionToSessionCross(PhotonIMSession session) {
        if (0 == session.lastMsgType) {
            session.lastMsgType = 2;
        }

        if (null == session.lastMsgId) {
            session.lastMsgId = "";
        }

        if (null == session.lastMsgFr) {
            session.lastMsgFr = "";
        }

        if (null == session.lastMsgTo) {
            session.lastMsgTo = "";
        }

        if (null == session.lastMsgContent) {
            session.lastMsgContent = "";
        }

        if (null == session.extra) {
            session.extra = new HashMap<>();
        }

        if (null == session.draft) {
            session.draft = "";
        }

        return new SessionCross(
                session.chatWith,
                ChatTypePhotonToCross.get(session.chatType),
                session.ignoreAlert,
                session.sticky,
                session.unreadCount,
                MessageTypePhotonToCrossMap.get(session.lastMsgType),
                session.lastMsgId,
                session.lastMsgFr,
                session.lastMsgTo,
                session.lastMsgContent,
                session.lastMsgTime,
                MessageStatusPhotonToCrossMap.get(session.lastMsgStatus),
                LogUtils.toJson2(session.extra),
                session.orderId,
                session.draft,
                session.lastMsgArg1,
                session.lastMsgArg2,
                AtTypePhotonToCrossMap.get(session.atType)
        );
    }

    /**
     * Builds a PendingMessage from a native record; msgType is converted with the chat-type map,
     * the same one saveSendingMessage uses in the other direction.
     */
    private PendingMessage sendingMessageCrossToPhotonIMSendingMessage(SendingMessageCross sendingMessageCross) {
        PendingMessage sendingMessage = new PendingMessage();
        sendingMessage.chatWith = sendingMessageCross.getId();
        sendingMessage.msgId = sendingMessageCross.getChatWith();
        sendingMessage.msgType = ChatTypeCrossToPhoton.get(sendingMessageCross.getChatType());
        sendingMessage.payload = sendingMessageCross.getPbData();
        sendingMessage.timestamp = sendingMessageCross.getPbDatasize();

        return sendingMessage;
    }


    /**
     * Converts a native session back into Photon codes, parsing extra from JSON; the draft is not
     * copied here, and getSessionDraft reads it separately.
     */
    private PhotonIMSession sessionCrossToPhotonIMSession(SessionCross sessionCross) {
        PhotonIMSession session = new PhotonIMSession();

        session.chatWith = sessionCross.getChatWith();
        session.chatType = ChatTypeCrossToPhoton.get(sessionCross.getChatType());
        session.ignoreAlert = sessionCross.getIgnoreAlert();
        session.sticky = sessionCross.getSticky();
        session.unreadCount = sessionCross.getUnreadCount();
        session.lastMsgType = MessageTypeCrossToPhotonMap.get(sessionCross.getLastMsgType());
        session.lastMsgId = sessionCross.getLastMsgId();
        session.lastMsgFr = sessionCross.getLastMsgFr();
        session.lastMsgTo = sessionCross.getLastMsgTo();
        session.lastMsgContent = sessionCross.getLastMsgContent();
        session.lastMsgTime = sessionCross.getLastMsgTime();
        session.lastMsgStatus = MessageStatusCrossToPhotonMap.get(sessionCross.getLastMsgStatus());
        session.extra = LogUtils.fromJsonToMap(sessionCross.getExtra());
        session.orderId = sessionCross.getOrderId();
        session.lastMsgArg1 = sessionCross.getCustomArg1();
        session.lastMsgArg2 = sessionCross.getCustomArg2();
        session.atType = AtTypeCrossToPhotonMap.get(sessionCross.getAtType());
        return session;
    }

    /**
     * event is one of CREATE, UPDATE or DELETE, and chatType has already been converted to its
     * Photon code before the call.
     */
    public interface SessionDataChangeObserver {
        void onSessionChange(int event, int chatType, String chatWith);
    }

}
