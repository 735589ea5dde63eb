package com.galravan.photon.im.core.gen;

/**
 * Packet Receiver
 */
public abstract class PacketReceiverCross {
    /**
     * Registered through IMClientCross.RegisterPacketReceiver for one payload type; packet is the
     * serialized Packet, ts the time it arrived.
     */
    public abstract void method(byte[] packet, long ts);
}
