/*
 * Holds one outgoing message (peer id, message id, type, raw payload, timestamp) together with an
 * optional send callback that defaults to null.
 */
package com.galravan.photon.im;

public final class PendingMessage implements Cloneable {

    public String chatWith = "";
    public String msgId = "";
    public int msgType;
    public byte[] payload;
    public long timestamp;

    public PhotonIMClient.PhotonIMSendCallback callback;

    public PendingMessage() {

    }

    public PendingMessage(String chatWith, String msgId, int msgType, byte[] payload, long timestamp) {
        this.chatWith = chatWith;
        this.msgId = msgId;
        this.msgType = msgType;
        this.payload = payload;
        this.timestamp = timestamp;
        this.callback = null;
    }

    public PendingMessage(String chatWith, String msgId, int msgType, byte[] payload, long timestamp,
            PhotonIMClient.PhotonIMSendCallback callback) {
        this.chatWith = chatWith;
        this.msgId = msgId;
        this.msgType = msgType;
        this.payload = payload;
        this.timestamp = timestamp;
        this.callback = callback;
    }

    @Override
    public final Object clone() {
        // A shallow copy: the payload array and the callback are the same objects shared with the
        // original.
        return new PendingMessage(chatWith, msgId, msgType, payload, timestamp, callback);
    }
}
