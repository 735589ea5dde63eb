/*
 * Parses a raw push packet, takes its status part, and passes it to
 * PushMessageHandler.handleStatus only when the named package is installed. Unlike the message and
 * channel receivers, nothing is recorded afterwards. Parse failures are logged and dropped.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.PushMessageHandler;
import com.galravan.photon.push.util.PackageUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import im.proto.push.packet.Packet;
import im.proto.push.packet.StatusPacket;

public final class StatusPacketReceiver implements PacketReceiver {
    public PushService service;

    public StatusPacketReceiver(PushService service) {
        this.service = service;
    }

    @Override
    public final void onReceivePacket(byte[] packet) {
        try {
            StatusPacket message = Packet.parseFrom(packet).getStatus();
            // A status for an uninstalled package is logged under the notify tag and discarded
            // before it reaches the handler.
            if (!PackageUtil.isInstalled(message.getPkg())) {
                MDLog.e("MoPush-Notify", "pkg[%s] uninstall", message.getPkg());
                return;
            }
            PushMessageHandler.handleStatus(message);
        } catch (InvalidProtocolBufferException t) {
            MDLog.printErrStackTrace("MoPush-", t);
        }
    }
}
