/*
 * Parses a raw push packet as a message packet and, when its target package is installed, passes
 * it to PushMessageHandler.handleMessage. A true result records the message id and timestamp in
 * the MessageRecorder singleton; a false one records nothing. Uninstalled packages and parse
 * failures are logged and the packet is dropped.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.MessageRecorder;
import com.galravan.photon.push.PushMessageHandler;
import com.galravan.photon.push.util.PackageUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import im.proto.push.packet.MessagePacket;
import im.proto.push.packet.Packet;

public final class MessagePacketReceiver implements PacketReceiver {
    public PushService service;

    public MessagePacketReceiver(PushService service) {
        this.service = service;
    }

    @Override
    public final void onReceivePacket(byte[] packet) {
        try {
            MessagePacket message = Packet.parseFrom(packet).getMessage();
            if (PackageUtil.isInstalled(message.getPkg())) {
                // Recording only after a true result keeps the recorder limited to messages the
                // handler accepted.
                if (PushMessageHandler.handleMessage(message)) {
                    MessageRecorder.getInstance().record(message.getMsgId(), message.getTimestamp());
                }
            } else {
                MDLog.e("MoPush-Notify", "pkg[%s] uninstall", message.getPkg());
            }
        } catch (InvalidProtocolBufferException t) {
            MDLog.printErrStackTrace("MoPush-", t);
        }
    }
}
