/*
 * A local store for chat sessions and messages, defined as abstract methods and backed by native
 * code through the nested CppProxy. Callers get an instance from GetInstance, which asks native
 * code for it; every call on that instance passes the proxy's native handle and the unchanged
 * arguments to a matching private native method, and returns the native result as is. On the Java
 * side the proxy keeps only the handle and a destroyed flag, and it adds no checks, caching or
 * conversion. The handle is released once, either by an explicit destroy call or when the proxy is
 * finalized.
 */
package com.galravan.photon.im.core.gen;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 本地数据库管理
 */
public abstract class IMDatabaseCross {
    /**
     * IsAsync and SetAsync form a get/set pair for one native-side setting; the proxy stores no
     * copy of it, so IsAsync reflects whatever the native object currently holds.
     */
    public abstract boolean IsAsync();

    public abstract void SetAsync(boolean is_async);

    /**
     * Open takes the database location as a plain path string and Close takes no argument; nothing
     * in the Java layer tracks whether the store is open or enforces a call order between them.
     */
    public abstract void Open(String db_path);

    public abstract void Close();

    /**
     * From here on, most session and message operations take a chat type together with a session
     * id, and that pair is what names a session; a session id alone is not enough to reach it
     * through these methods.
     */
    public abstract void ClearMessage(ChatTypeCross chat_type, String session_id);

    public abstract void SaveSession(SessionCross session);

    /**
     * The batch variant hands the whole list over in one call rather than calling SaveSession once
     * per element, so all sessions cross into native code together.
     */
    public abstract void SaveSessionBatch(ArrayList<SessionCross> sessions);

    public abstract SessionCross FindSession(ChatTypeCross chat_type, String session_id);

    /**
     * There are two unread views: a per-session count read and written through the chat
     * type/session id pair, and a single total with no parameters.
     */
    public abstract int GetSessionUnreadCount(ChatTypeCross chat_type, String session_id);

    public abstract void UpdateSessionUnreadCount(ChatTypeCross chat_type, String session_id, int unread_count);

    public abstract int GetTotalUnreadCount();

    public abstract void UpdateSessionAtType(ChatTypeCross chat_type, String session_id, AtTypeCross at_type);

    /**
     * Messages still being sent are kept under their own save/find/delete trio;
     * DeleteSendingMessage takes only a message id, with no chat type or session id, unlike
     * DeleteMessage below.
     */
    public abstract void SaveSendingMessage(com.galravan.photon.im.core.gen.SendingMessageCross msg);

    public abstract ArrayList<SendingMessageCross> FindSendingMessages();

    public abstract void DeleteSendingMessage(String msg_id);

    /**
     * SaveMessage takes only the message object, while SaveMessageBatch gets the session pair as
     * separate arguments alongside the list.
     */
    public abstract void SaveMessage(com.galravan.photon.im.core.gen.MessageCross msg);

    public abstract void SaveMessageBatch(ChatTypeCross chat_type, String session_id, ArrayList<MessageCross> msgs);

    public abstract void UpdateMessage(com.galravan.photon.im.core.gen.MessageCross msg);

    /**
     * The anchor timestamp is passed as a String and the lookup is scoped by chat type only, with
     * no session id.
     */
    public abstract com.galravan.photon.im.core.gen.MessageCross FindMessageWithAnchorTimeStamp(ChatTypeCross chat_type, String anchor_time_stamp);

    public abstract ArrayList<MessageCross> FindMessageListByStatus(MessageStatusCross status);

    /**
     * Paging is controlled by offset and limit, and up_to_down picks the direction; the values are
     * forwarded untouched, with no range check in Java, so any int the caller passes reaches
     * native code.
     */
    public abstract ArrayList<SessionCross> FindSessionList(int offset, int limit, boolean up_to_down);

    /** 按自定义参数查找会话列表 */
    public abstract ArrayList<SessionCross> FindSessionListByCustomArg1(int custom_arg1, boolean up_to_down);

    /**
     * Same lookup as the CustomArg1 version, but it matches on the second custom integer.
     */
    public abstract ArrayList<SessionCross> FindSessionListByCustomArg2(int custom_arg2, boolean up_to_down);

    public abstract MessageCross FindMessage(ChatTypeCross chat_type, String session_id, String msg_id);

    /**
     * The delete_msg flag lets a caller remove the session while choosing whether its stored
     * messages are removed too.
     */
    public abstract void DeleteSession(ChatTypeCross chat_type, String session_id, boolean delete_msg);

    public abstract boolean IsSessionExist(ChatTypeCross chat_type, String session_id);

    /**
     * A range query anchored at start_msg_id, with separate flags saying whether each end of the
     * range is inclusive, and min_time_stamp given as an int.
     */
    public abstract ArrayList<MessageCross> FindMessageListByIdRange(ChatTypeCross chat_type, String session_id, String start_msg_id, boolean start_is_include, boolean end_is_include, int min_time_stamp);

    public abstract boolean IsMessageExist(ChatTypeCross chat_type, String session_id, String msg_id);

    public abstract void DeleteMessage(ChatTypeCross chat_type, String session_id, String msg_id);

    /**
     * The single-field message updaters that follow all address a message by chat type, session id
     * and message id, and each changes just the one value it names.
     */
    public abstract void UpdateMessageStatus(ChatTypeCross chat_type, String session_id, String msg_id, MessageStatusCross status);

    public abstract void UpdateMessageContent(ChatTypeCross chat_type, String session_id, String msg_id, String content);

    public abstract void UpdateMessageExtra(ChatTypeCross chat_type, String session_id, String msg_id, String extra);

    /**
     * Unlike the single-field updaters, this one writes two custom ints, a byte array and a long
     * in one call.
     */
    public abstract void UpdateMessageCustom(ChatTypeCross chat_type, String session_id, String msg_id, int custom_arg1, int custom_arg2, byte[] custom_bytes, long custom_long);

    public abstract void UpdateMessageWhRatio(ChatTypeCross chat_type, String session_id, String msg_id, float wh_ratio);

    public abstract void UpdateMessageMediaTime(ChatTypeCross chat_type, String session_id, String msg_id, long media_time);

    public abstract void UpdateMessageLocalFile(ChatTypeCross chat_type, String session_id, String msg_id, String local_path);

    public abstract void UpdateMessageFileUrl(ChatTypeCross chat_type, String session_id, String msg_id, String file_url);

    public abstract void UpdateMessageStartLoadHistory(ChatTypeCross chat_type, String session_id, String msg_id, boolean start_load_history);

    public abstract void UpdateMessageLocalMediaPlayed(ChatTypeCross chat_type, String session_id, String msg_id, boolean local_media_played);

    /**
     * Returns only the id of the session's last message, as a String, instead of a full message
     * object.
     */
    public abstract String GetSessionLastMsgId(ChatTypeCross chat_type, String session_id);

    /**
     * The observer object is handed to native code. The remove call takes no argument, so it names
     * no particular observer to drop.
     */
    public abstract void SetSessionDataChangeObserver(com.galravan.photon.im.core.gen.SessionDataChangeObserverCross observer);

    public abstract void RemoveSessionDataChangeObserver();

    /**
     * Writes the session's last-message summary from eleven separate values in one call, so a
     * caller has to supply all of them even when only some have changed.
     */
    public abstract void UpdateSessionLastMsg(ChatTypeCross chat_type, String session_id, MessageTypeCross msgType, String msg_id, String from_id, String content, String extra, long msg_time_stamp, MessageStatusCross status, int custom_arg1, int custom_arg2);

    /**
     * Narrow updaters for the last-message summary: this one changes only its status, and the
     * CustomLastMsgArg methods below change only its custom ints.
     */
    public abstract void UpdateSessionLastMsgStatus(ChatTypeCross chat_type, String session_id, MessageStatusCross status);

    /**
     * Session extra and draft each come as an update/get pair of Strings keyed by the session
     * pair.
     */
    public abstract void UpdateSessionExtra(ChatTypeCross chat_type, String session_id, String extra);

    public abstract String GetSessionExtra(ChatTypeCross chat_type, String session_id);

    /**
     * These set the session's own custom ints, which are kept apart from the last-message custom
     * ints set by the CustomLastMsgArg methods.
     */
    public abstract void UpdateSessionCustomArg1(ChatTypeCross chat_type, String session_id, int customArg1);

    public abstract void UpdateSessionCustomArg2(ChatTypeCross chat_type, String session_id, int customArg2);

    public abstract void UpdateSessionCustomLastMsgArg1(ChatTypeCross chat_type, String session_id, int customArg1);

    public abstract void UpdateSessionCustomLastMsgArg2(ChatTypeCross chat_type, String session_id, int customArg2);

    public abstract void UpdateSessionDraft(ChatTypeCross chat_type, String session_id, String draft);

    public abstract String GetSessionDraft(ChatTypeCross chat_type, String session_id);

    /**
     * The ignore-alert and sticky flags are set by boolean, and no getter for either is declared
     * here.
     */
    public abstract void UpdateSessionIgnoreAlert(ChatTypeCross chat_type, String session_id, boolean is_ignore_alert);

    public abstract void UpdateSessionSticky(ChatTypeCross chat_type, String session_id, boolean sticky);

    /**
     * Delegates to the static native CppProxy.GetInstance, so the object returned, and whether it
     * is shared across calls, is decided by native code.
     */
    public static IMDatabaseCross GetInstance() {
        return CppProxy.GetInstance();
    }

    /**
     * Each override below follows one pattern: call the private native method of the same name
     * prefixed with native_, passing nativeRef first and then the arguments in their declared
     * order.
     */
    public static final class CppProxy extends IMDatabaseCross {
        /**
         * Handle to the native object; it is set once in the constructor and is never zero.
         */
        public final long nativeRef;
        /**
         * Set to true on the first destroy so that the native object is released at most once.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is rejected up front with a RuntimeException, so no proxy can exist
         * without a native object behind it.
         */
        public CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Releases the native object; in this class it is called only from
         * _djinni_private_destroy.
         */
        private native void nativeDestroy(long nativeRef);

        /**
         * getAndSet makes the check-and-mark atomic: if an explicit call and the finalizer race,
         * the first sees false and calls nativeDestroy, while the second sees true and does
         * nothing.
         */
        public final void _djinni_private_destroy() {
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        /**
         * Runs when the proxy is garbage collected, releasing the native object if no explicit
         * destroy has already done so, and then chains to Object.finalize.
         */
        @Override
        public final void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public final boolean IsAsync() {
            return native_IsAsync(this.nativeRef);
        }
        private native boolean native_IsAsync(long _nativeRef);

        @Override
        public final void SetAsync(boolean is_async) {
            native_SetAsync(this.nativeRef, is_async);
        }
        private native void native_SetAsync(long _nativeRef, boolean is_async);

        @Override
        public final void Open(String db_path) {
            native_Open(this.nativeRef, db_path);
        }
        private native void native_Open(long _nativeRef, String db_path);

        @Override
        public final void Close() {
            native_Close(this.nativeRef);
        }
        private native void native_Close(long _nativeRef);

        @Override
        public final void ClearMessage(ChatTypeCross chat_type, String session_id) {
            native_ClearMessage(this.nativeRef, chat_type, session_id);
        }
        private native void native_ClearMessage(long _nativeRef, ChatTypeCross chat_type, String session_id);

        @Override
        public final void SaveSession(SessionCross session) {
            native_SaveSession(this.nativeRef, session);
        }
        private native void native_SaveSession(long _nativeRef, SessionCross session);

        @Override
        public final void SaveSessionBatch(ArrayList<SessionCross> sessions) {
            native_SaveSessionBatch(this.nativeRef, sessions);
        }
        private native void native_SaveSessionBatch(long _nativeRef, ArrayList<SessionCross> sessions);

        @Override
        public final SessionCross FindSession(ChatTypeCross chat_type, String session_id) {
            return native_FindSession(this.nativeRef, chat_type, session_id);
        }
        private native SessionCross native_FindSession(long _nativeRef, ChatTypeCross chat_type, String session_id);

        @Override
        public final int GetSessionUnreadCount(ChatTypeCross chat_type, String session_id) {
            return native_GetSessionUnreadCount(this.nativeRef, chat_type, session_id);
        }
        private native int native_GetSessionUnreadCount(long _nativeRef, ChatTypeCross chat_type, String session_id);

        @Override
        public final void UpdateSessionUnreadCount(ChatTypeCross chat_type, String session_id, int unread_count) {
            native_UpdateSessionUnreadCount(this.nativeRef, chat_type, session_id, unread_count);
        }
        private native void native_UpdateSessionUnreadCount(long _nativeRef, ChatTypeCross chat_type, String session_id, int unread_count);

        @Override
        public final int GetTotalUnreadCount() {
            return native_GetTotalUnreadCount(this.nativeRef);
        }
        private native int native_GetTotalUnreadCount(long _nativeRef);

        @Override
        public final void UpdateSessionAtType(ChatTypeCross chat_type, String session_id, AtTypeCross at_type) {
            native_UpdateSessionAtType(this.nativeRef, chat_type, session_id, at_type);
        }
        private native void native_UpdateSessionAtType(long _nativeRef, ChatTypeCross chat_type, String session_id, AtTypeCross at_type);

        @Override
        public final void SaveSendingMessage(SendingMessageCross msg) {
            native_SaveSendingMessage(this.nativeRef, msg);
        }
        private native void native_SaveSendingMessage(long _nativeRef, SendingMessageCross msg);

        @Override
        public final ArrayList<SendingMessageCross> FindSendingMessages() {
            return native_FindSendingMessages(this.nativeRef);
        }
        private native ArrayList<SendingMessageCross> native_FindSendingMessages(long _nativeRef);

        @Override
        public final void DeleteSendingMessage(String msg_id) {
            native_DeleteSendingMessage(this.nativeRef, msg_id);
        }
        private native void native_DeleteSendingMessage(long _nativeRef, String msg_id);

        @Override
        public final void SaveMessage(MessageCross msg) {
            native_SaveMessage(this.nativeRef, msg);
        }
        private native void native_SaveMessage(long _nativeRef, MessageCross msg);

        @Override
        public final void SaveMessageBatch(ChatTypeCross chat_type, String session_id, ArrayList<MessageCross> msgs) {
            native_SaveMessageBatch(this.nativeRef, chat_type, session_id, msgs);
        }
        private native void native_SaveMessageBatch(long _nativeRef, ChatTypeCross chat_type, String session_id, ArrayList<MessageCross> msgs);

        @Override
        public final void UpdateMessage(MessageCross msg) {
            native_UpdateMessage(this.nativeRef, msg);
        }
        private native void native_UpdateMessage(long _nativeRef, MessageCross msg);

        @Override
        public final MessageCross FindMessageWithAnchorTimeStamp(ChatTypeCross chat_type, String anchor_time_stamp) {
            return native_FindMessageWithAnchorTimeStamp(this.nativeRef, chat_type, anchor_time_stamp);
        }
        private native MessageCross native_FindMessageWithAnchorTimeStamp(long _nativeRef, ChatTypeCross chat_type, String anchor_time_stamp);

        @Override
        public final ArrayList<MessageCross> FindMessageListByStatus(MessageStatusCross status) {
            return native_FindMessageListByStatus(this.nativeRef, status);
        }
        private native ArrayList<MessageCross> native_FindMessageListByStatus(long _nativeRef, MessageStatusCross status);

        @Override
        public final ArrayList<SessionCross> FindSessionList(int offset, int limit, boolean up_to_down) {
            return native_FindSessionList(this.nativeRef, offset, limit, up_to_down);
        }
        private native ArrayList<SessionCross> native_FindSessionList(long _nativeRef, int offset, int limit, boolean up_to_down);

        @Override
        public final ArrayList<SessionCross> FindSessionListByCustomArg1(int custom_arg1, boolean up_to_down) {
            return native_FindSessionListByCustomArg1(this.nativeRef, custom_arg1, up_to_down);
        }
        private native ArrayList<SessionCross> native_FindSessionListByCustomArg1(long _nativeRef, int custom_arg1, boolean up_to_down);

        @Override
        public final ArrayList<SessionCross> FindSessionListByCustomArg2(int custom_arg2, boolean up_to_down) {
            return native_FindSessionListByCustomArg2(this.nativeRef, custom_arg2, up_to_down);
        }
        private native ArrayList<SessionCross> native_FindSessionListByCustomArg2(long _nativeRef, int custom_arg2, boolean up_to_down);

        @Override
        public final MessageCross FindMessage(ChatTypeCross chat_type, String session_id, String msg_id) {
            return native_FindMessage(this.nativeRef, chat_type, session_id, msg_id);
        }
        private native MessageCross native_FindMessage(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id);

        @Override
        public final void DeleteSession(ChatTypeCross chat_type, String session_id, boolean delete_msg) {
            native_DeleteSession(this.nativeRef, chat_type, session_id, delete_msg);
        }
        private native void native_DeleteSession(long _nativeRef, ChatTypeCross chat_type, String session_id, boolean delete_msg);

        @Override
        public final boolean IsSessionExist(ChatTypeCross chat_type, String session_id) {
            return native_IsSessionExist(this.nativeRef, chat_type, session_id);
        }
        private native boolean native_IsSessionExist(long _nativeRef, ChatTypeCross chat_type, String session_id);

        @Override
        public final ArrayList<MessageCross> FindMessageListByIdRange(ChatTypeCross chat_type, String session_id, String start_msg_id, boolean start_is_include, boolean end_is_include, int min_time_stamp) {
            return native_FindMessageListByIdRange(this.nativeRef, chat_type, session_id, start_msg_id, start_is_include, end_is_include, min_time_stamp);
        }
        private native ArrayList<MessageCross> native_FindMessageListByIdRange(long _nativeRef, ChatTypeCross chat_type, String session_id, String start_msg_id, boolean start_is_include, boolean end_is_include, int min_time_stamp);

        @Override
        public final boolean IsMessageExist(ChatTypeCross chat_type, String session_id, String msg_id) {
            return native_IsMessageExist(this.nativeRef, chat_type, session_id, msg_id);
        }
        private native boolean native_IsMessageExist(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id);

        @Override
        public final void DeleteMessage(ChatTypeCross chat_type, String session_id, String msg_id) {
            native_DeleteMessage(this.nativeRef, chat_type, session_id, msg_id);
        }
        private native void native_DeleteMessage(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id);

        @Override
        public final void UpdateMessageStatus(ChatTypeCross chat_type, String session_id, String msg_id, MessageStatusCross status) {
            native_UpdateMessageStatus(this.nativeRef, chat_type, session_id, msg_id, status);
        }
        private native void native_UpdateMessageStatus(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, MessageStatusCross status);

        @Override
        public final void UpdateMessageContent(ChatTypeCross chat_type, String session_id, String msg_id, String content) {
            native_UpdateMessageContent(this.nativeRef, chat_type, session_id, msg_id, content);
        }
        private native void native_UpdateMessageContent(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, String content);

        @Override
        public final void UpdateMessageExtra(ChatTypeCross chat_type, String session_id, String msg_id, String extra) {
            native_UpdateMessageExtra(this.nativeRef, chat_type, session_id, msg_id, extra);
        }
        private native void native_UpdateMessageExtra(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, String extra);

        @Override
        public final void UpdateMessageCustom(ChatTypeCross chat_type, String session_id, String msg_id, int custom_arg1, int custom_arg2, byte[] custom_bytes, long custom_long) {
            native_UpdateMessageCustom(this.nativeRef, chat_type, session_id, msg_id, custom_arg1, custom_arg2, custom_bytes, custom_long);
        }
        private native void native_UpdateMessageCustom(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, int custom_arg1, int custom_arg2, byte[] custom_bytes, long custom_long);

        @Override
        public final void UpdateMessageWhRatio(ChatTypeCross chat_type, String session_id, String msg_id, float wh_ratio) {
            native_UpdateMessageWhRatio(this.nativeRef, chat_type, session_id, msg_id, wh_ratio);
        }
        private native void native_UpdateMessageWhRatio(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, float wh_ratio);

        @Override
        public final void UpdateMessageMediaTime(ChatTypeCross chat_type, String session_id, String msg_id, long media_time) {
            native_UpdateMessageMediaTime(this.nativeRef, chat_type, session_id, msg_id, media_time);
        }
        private native void native_UpdateMessageMediaTime(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, long media_time);

        @Override
        public final void UpdateMessageLocalFile(ChatTypeCross chat_type, String session_id, String msg_id, String local_path) {
            native_UpdateMessageLocalFile(this.nativeRef, chat_type, session_id, msg_id, local_path);
        }
        private native void native_UpdateMessageLocalFile(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, String local_path);

        @Override
        public final void UpdateMessageFileUrl(ChatTypeCross chat_type, String session_id, String msg_id, String file_url) {
            native_UpdateMessageFileUrl(this.nativeRef, chat_type, session_id, msg_id, file_url);
        }
        private native void native_UpdateMessageFileUrl(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, String file_url);

        @Override
        public final void UpdateMessageStartLoadHistory(ChatTypeCross chat_type, String session_id, String msg_id, boolean start_load_history) {
            native_UpdateMessageStartLoadHistory(this.nativeRef, chat_type, session_id, msg_id, start_load_history);
        }
        private native void native_UpdateMessageStartLoadHistory(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, boolean start_load_history);

        @Override
        public final void UpdateMessageLocalMediaPlayed(ChatTypeCross chat_type, String session_id, String msg_id, boolean local_media_played) {
            native_UpdateMessageLocalMediaPlayed(this.nativeRef, chat_type, session_id, msg_id, local_media_played);
        }
        private native void native_UpdateMessageLocalMediaPlayed(long _nativeRef, ChatTypeCross chat_type, String session_id, String msg_id, boolean local_media_played);

        @Override
        public final String GetSessionLastMsgId(ChatTypeCross chat_type, String session_id) {
            return native_GetSessionLastMsgId(this.nativeRef, chat_type, session_id);
        }
        private native String native_GetSessionLastMsgId(long _nativeRef, ChatTypeCross chat_type, String session_id);

        @Override
        public final void SetSessionDataChangeObserver(SessionDataChangeObserverCross observer) {
            native_SetSessionDataChangeObserver(this.nativeRef, observer);
        }
        private native void native_SetSessionDataChangeObserver(long _nativeRef, SessionDataChangeObserverCross observer);

        @Override
        public final void RemoveSessionDataChangeObserver() {
            native_RemoveSessionDataChangeObserver(this.nativeRef);
        }
        private native void native_RemoveSessionDataChangeObserver(long _nativeRef);

        @Override
        public final void UpdateSessionLastMsg(ChatTypeCross chat_type, String session_id, MessageTypeCross msgType, String msg_id, String from_id, String content, String extra, long msg_time_stamp, MessageStatusCross status, int custom_arg1, int custom_arg2) {
            native_UpdateSessionLastMsg(this.nativeRef, chat_type, session_id, msgType, msg_id, from_id, content, extra, msg_time_stamp, status, custom_arg1, custom_arg2);
        }
        private native void native_UpdateSessionLastMsg(long _nativeRef, ChatTypeCross chat_type, String session_id, MessageTypeCross msgType, String msg_id, String from_id, String content, String extra, long msg_time_stamp, MessageStatusCross status, int custom_arg1, int custom_arg2);

        @Override
        public final void UpdateSessionLastMsgStatus(ChatTypeCross chat_type, String session_id, MessageStatusCross status) {
            native_UpdateSessionLastMsgStatus(this.nativeRef, chat_type, session_id, status);
        }
        private native void native_UpdateSessionLastMsgStatus(long _nativeRef, ChatTypeCross chat_type, String session_id, MessageStatusCross status);

        @Override
        public final void UpdateSessionExtra(ChatTypeCross chat_type, String session_id, String extra) {
            native_UpdateSessionExtra(this.nativeRef, chat_type, session_id, extra);
        }
        private native void native_UpdateSessionExtra(long _nativeRef, ChatTypeCross chat_type, String session_id, String extra);

        @Override
        public final String GetSessionExtra(ChatTypeCross chat_type, String session_id) {
            return native_GetSessionExtra(this.nativeRef, chat_type, session_id);
        }
        private native String native_GetSessionExtra(long _nativeRef, ChatTypeCross chat_type, String session_id);

        @Override
        public final void UpdateSessionCustomArg1(ChatTypeCross chat_type, String session_id, int customArg1) {
            native_UpdateSessionCustomArg1(this.nativeRef, chat_type, session_id, customArg1);
        }
        private native void native_UpdateSessionCustomArg1(long _nativeRef, ChatTypeCross chat_type, String session_id, int customArg1);

        @Override
        public final void UpdateSessionCustomArg2(ChatTypeCross chat_type, String session_id, int customArg2) {
            native_UpdateSessionCustomArg2(this.nativeRef, chat_type, session_id, customArg2);
        }
        private native void native_UpdateSessionCustomArg2(long _nativeRef, ChatTypeCross chat_type, String session_id, int customArg2);

        @Override
        public final void UpdateSessionCustomLastMsgArg1(ChatTypeCross chat_type, String session_id, int customArg1) {
            native_UpdateSessionCustomLastMsgArg1(this.nativeRef, chat_type, session_id, customArg1);
        }
        private native void native_UpdateSessionCustomLastMsgArg1(long _nativeRef, ChatTypeCross chat_type, String session_id, int customArg1);

        @Override
        public final void UpdateSessionCustomLastMsgArg2(ChatTypeCross chat_type, String session_id, int customArg2) {
            native_UpdateSessionCustomLastMsgArg2(this.nativeRef, chat_type, session_id, customArg2);
        }
        private native void native_UpdateSessionCustomLastMsgArg2(long _nativeRef, ChatTypeCross chat_type, String session_id, int customArg2);

        @Override
        public final void UpdateSessionDraft(ChatTypeCross chat_type, String session_id, String draft) {
            native_UpdateSessionDraft(this.nativeRef, chat_type, session_id, draft);
        }
        private native void native_UpdateSessionDraft(long _nativeRef, ChatTypeCross chat_type, String session_id, String draft);

        @Override
        public final String GetSessionDraft(ChatTypeCross chat_type, String session_id) {
            return native_GetSessionDraft(this.nativeRef, chat_type, session_id);
        }
        private native String native_GetSessionDraft(long _nativeRef, ChatTypeCross chat_type, String session_id);

        @Override
        public final void UpdateSessionIgnoreAlert(ChatTypeCross chat_type, String session_id, boolean is_ignore_alert) {
            native_UpdateSessionIgnoreAlert(this.nativeRef, chat_type, session_id, is_ignore_alert);
        }
        private native void native_UpdateSessionIgnoreAlert(long _nativeRef, ChatTypeCross chat_type, String session_id, boolean is_ignore_alert);

        @Override
        public final void UpdateSessionSticky(ChatTypeCross chat_type, String session_id, boolean sticky) {
            native_UpdateSessionSticky(this.nativeRef, chat_type, session_id, sticky);
        }
        private native void native_UpdateSessionSticky(long _nativeRef, ChatTypeCross chat_type, String session_id, boolean sticky);

        /**
         * Static native factory that backs the outer GetInstance.
         */
        public static native IMDatabaseCross GetInstance();
    }
}
