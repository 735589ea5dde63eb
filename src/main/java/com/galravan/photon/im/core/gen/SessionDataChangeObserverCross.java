package com.galravan.photon.im.core.gen;

/**
 * Session Data Change Observer
 */
public abstract class SessionDataChangeObserverCross {
    public abstract void method(SessionEventCross event, ChatTypeCross chatType, String chatWith);
}
