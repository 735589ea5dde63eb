/*
 * Parses a raw push packet as a channel packet and, when its target package is installed, hands it
 * to PushMessageHandler.handleChannel. The message id and timestamp go into the MessageRecorder
 * singleton only when the handler returns true, so a rejected channel leaves no record.
 * Uninstalled packages and parse failures are logged and the packet is dropped.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.MessageRecorder;
import com.galravan.photon.push.PushMessageHandler;
import com.galravan.photon.push.util.PackageUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import im.proto.push.packet.ChannelPacket;
import im.proto.push.packet.Packet;

public final class ChannelPacketReceiver implements PacketReceiver {
    public PushService service;

    public ChannelPacketReceiver(PushService service) {
        this.service = service;
    }

    @Override
    public final void onReceivePacket(byte[] packet) {
        try {
            ChannelPacket data = Packet.parseFrom(packet).getChannel();
            if (PackageUtil.isInstalled(data.getPkg())) {
                // A false result skips the recorder entirely, so only accepted channel messages
                // are recorded.
                if (PushMessageHandler.handleChannel(data)) {
                    MessageRecorder.getInstance().record(data.getMsgId(), data.getTimestamp());
                }
            } else {
                MDLog.e("MoPush-Notify", "pkg[%s] uninstall", data.getPkg());
            }
        } catch (InvalidProtocolBufferException t) {
            MDLog.printErrStackTrace("MoPush-", t);
        }

    }
}
