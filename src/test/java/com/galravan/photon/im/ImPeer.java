/*
 * Drives a second IM account in tests over its own native engine. The constructor connects to the
 * local server on the given port and authenticates, blocking on each step, and incoming message
 * packets are parsed into a queue that next() drains. The send methods build an ImMessage or a
 * recall packet with a fresh UUID, wrap it in a Packet, and send it with that UUID as the
 * acknowledgement key, discarding the result through NO_CALLBACK.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.core.gen.AuthCallbackCross;
import com.galravan.photon.im.core.gen.ConnectStateCross;
import com.galravan.photon.im.core.gen.ConnectStateListenerCross;
import com.galravan.photon.im.core.gen.ImNativeEngine;
import com.galravan.photon.im.core.gen.PacketReceiverCross;
import com.galravan.photon.im.core.gen.SendPacketCallbackCross;
import com.galravan.photon.im.proto.Auth;
import com.galravan.photon.im.proto.ImMessage;
import com.galravan.photon.im.proto.ImageContent;
import com.galravan.photon.im.proto.Packet;
import com.galravan.photon.im.proto.RecallMessagePacket;
import com.galravan.photon.im.proto.TextContent;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The second user of a test: a plain connection of the IM protocol, next to the app's own client. */
public final class ImPeer {
    /**
     * Discards the send result code.
     */
    private static final SendPacketCallbackCross NO_CALLBACK = new SendPacketCallbackCross() {
        @Override
        public void method(int code, String msg, long ts) {
        }
    };
    final String uid;
    final ImNativeEngine engine = new ImNativeEngine();
    /**
     * It is a blocking queue, so next() can wait for packets that the receive callback adds.
     */
    final LinkedBlockingQueue<Packet> received = new LinkedBlockingQueue<>();

    public ImPeer(String uid, int port) throws Exception {
        this.uid = uid;
        final CountDownLatch connected = new CountDownLatch(1);
        // The listener and the receiver are set before connect, so a CONNECTED state or a packet
        // that arrives right away is not missed.
        engine.setStateListener(new ConnectStateListenerCross() {
            @Override
            public void method(ConnectStateCross state) {
                if (state == ConnectStateCross.CONNECTED) connected.countDown();
            }
        });
        PacketReceiverCross receiver = new PacketReceiverCross() {
            @Override
            public void method(byte[] packet, long ts) {
                try {
                    // Bytes that don't parse as a Packet surface as a RuntimeException in the
                    // callback and are not queued.
                    received.add(Packet.parseFrom(packet));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        engine.registerReceiver(Packet.PayloadCase.MSG.getNumber(), receiver);
        engine.setAutoConsume(true);
        engine.connect("127.0.0.1", port);
        // Each step waits at most 10 seconds and fails with an AssertionError if its latch was not
        // counted down.
        if (!connected.await(10, TimeUnit.SECONDS)) throw new AssertionError("peer not connected");
        final CountDownLatch authed = new CountDownLatch(1);
        // The auth request is itself a serialized Packet. Only a callback code of 0 releases the
        // latch; any other code ends in the timeout.
        Auth auth = Auth.newBuilder().setAppId("wowo").setToken("t-" + uid).setUserId(uid).setDeviceId("peer").build();
        engine.auth(Packet.newBuilder().setAuth(auth).build().toByteArray(), new AuthCallbackCross() {
            @Override
            public void method(int code, String msg, String ap) {
                if (code == 0) authed.countDown();
            }
        });
        if (!authed.await(10, TimeUnit.SECONDS)) throw new AssertionError("peer not authenticated");
    }

    /** Sends a text to the given user and returns its message id. */
    public String sendText(String to, String text) {
        String id = UUID.randomUUID().toString();
        // The message's own id doubles as the acknowledgement key passed to sendWithAck.
        ImMessage msg = ImMessage.newBuilder().setMessageId(id).setTimestamp(System.currentTimeMillis())
                .setSenderId(uid).setReceiverId(to).setText(TextContent.newBuilder().setText(text).build()).build();
        engine.sendWithAck(Packet.newBuilder().setMsg(msg).build().toByteArray(), id, NO_CALLBACK);
        return id;
    }

    /** Sends an image (its uploaded id) to the given user and returns its message id. */
    public String sendImage(String to, String url) {
        return sendImage(to, url, 1f);
    }

    public String sendImage(String to, String url, float aspectRatio) {
        String id = UUID.randomUUID().toString();
        ImMessage msg = ImMessage.newBuilder().setMessageId(id).setTimestamp(System.currentTimeMillis())
                .setSenderId(uid).setReceiverId(to).setImage(ImageContent.newBuilder().setUrl(url).setAspectRatio(aspectRatio).build()).build();
        engine.sendWithAck(Packet.newBuilder().setMsg(msg).build().toByteArray(), id, NO_CALLBACK);
        return id;
    }

    public void recall(String to, String msgId) {
        String id = UUID.randomUUID().toString();
        // The recall gets a new id for its own acknowledgement, while msgId names the message
        // being recalled.
        RecallMessagePacket recall = RecallMessagePacket.newBuilder().setId(id).setTime(System.currentTimeMillis())
                .setFrom(uid).setTo(to).setMsgId(msgId).build();
        engine.sendWithAck(Packet.newBuilder().setRecallmsg(recall).build().toByteArray(), id, NO_CALLBACK);
    }

    public Packet next() throws InterruptedException {
        // Returns null when nothing arrives within 10 seconds.
        return received.poll(10, TimeUnit.SECONDS);
    }

    public void close() {
        engine.disconnect();
    }
}
