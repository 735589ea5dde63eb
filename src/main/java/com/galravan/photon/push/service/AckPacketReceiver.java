/*
 * Parses a raw push packet, takes its ack part, and passes it to PushMessageHandler.handleAck only
 * when the package named in the ack is installed. Unparsable bytes are logged and dropped.
 */
package com.galravan.photon.push.service;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.baseim.push.PacketReceiver;
import com.galravan.photon.push.PushMessageHandler;
import com.galravan.photon.push.util.PackageUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import im.proto.push.packet.AckPacket;
import im.proto.push.packet.Packet;

public final class AckPacketReceiver implements PacketReceiver {
    public PushService service;

    public AckPacketReceiver(PushService service) {
        this.service = service;
    }

    @Override
    public final void onReceivePacket(byte[] packet) {
        try {
            AckPacket message = Packet.parseFrom(packet).getAck();
            // An ack for a package that is not installed is logged under the notify tag and
            // returned early, so the handler never sees it.
            if (!PackageUtil.isInstalled(message.getPkg())) {
                MDLog.e("MoPush-Notify", "pkg[%s] uninstall", message.getPkg());
                return;
            }

            PushMessageHandler.handleAck(message);
        } catch (InvalidProtocolBufferException t) {
            // Only protobuf parse failures are caught here; unchecked exceptions from the install
            // check or the handler reach the caller.
            MDLog.printErrStackTrace("MoPush-", t);
        }
    }
}
