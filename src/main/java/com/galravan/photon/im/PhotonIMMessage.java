package com.galravan.photon.im;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One IM message as the SDK hands it to the app and takes it back. chatType is 1 for one-to-one,
 * 2 for group and 3 for custom packets; messageType 1 to 5 is raw, text, image, audio, video.
 */
public class PhotonIMMessage {
    public String id;
    public String chatWith;
    public String from;
    public String to;
    public String content;
    public String notic;
    public String fileUrl;
    public String thumbUrl;
    public String localFile;
    public long time;
    public long mediaTime;
    public int messageType;
    public int status;
    public int chatType;
    public int customArg1;
    public int customArg2;
    public int atType;
    public double whRatio;
    public boolean localMediaPlayed;
    public boolean remainHistory;
    public Map<String, String> extra;
    public byte[] customData;
    /**
     * Ids of the messages a read receipt or a recall refers to.
     */
    public List<String> msgId = new ArrayList<>();
    public List<String> msgAtList;
    /**
     * When false, the server does not keep the message in history (header "history":"0").
     */
    public boolean saveMessageOnServer = true;
    /**
     * When false, the server sends no push for the message (header "push":"0").
     */
    public boolean sendPush = true;

    public PhotonIMMessage() {
    }

    public boolean getSaveMessageOnServerValue() {
        return saveMessageOnServer;
    }

    public boolean getSendPushValue() {
        return sendPush;
    }
}
