package com.galravan.photon.im.core.gen;

/**
 * One entry of the send queue as the database keeps it.
 */
public final class SendingMessageCross {
    public final String xId;
    public final String xChatWith;
    public final ChatTypeCross xChatType;
    public final byte[] xPbData;
    public final long xPbDatasize;

    public SendingMessageCross(String id, String chatWith, ChatTypeCross chatType, byte[] pbData, long pbDatasize) {
        this.xId = id;
        this.xChatWith = chatWith;
        this.xChatType = chatType;
        this.xPbData = pbData;
        this.xPbDatasize = pbDatasize;
    }

    public String getId() {
        return xId;
    }

    public String getChatWith() {
        return xChatWith;
    }

    public ChatTypeCross getChatType() {
        return xChatType;
    }

    public byte[] getPbData() {
        return xPbData;
    }

    public long getPbDatasize() {
        return xPbDatasize;
    }
}
