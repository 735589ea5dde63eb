/*
 * Single-method callback type taking one ConnectStateCross, registered through
 * SetConnectStateChangeListener.
 */
package com.galravan.photon.im.core.gen;

/**
 * Connect State Listener
 */
public abstract class ConnectStateListenerCross {
    public abstract void method(ConnectStateCross state);
}
