package com.galravan.photon.im.core.gen;

/**
 * Sync Event Listener
 */
public abstract class SyncEventListenerCross {
    public abstract void method(SyncEventCross type);
}
