package com.galravan.photon.im.core.gen;

/**
 * Receive Pong Listener
 */
public abstract class ReceivePongListenerCross {
    /**
     * Called for each pong that answers SendPingPacket.
     */
    public abstract void method();
}
