/*
 * Callers subclass this to receive a send outcome as code, message and packetId.
 */
package com.galravan.photon.im.core.gen;

public abstract class SendPacketCallbackCross {
  public abstract void method(int code, String message, long packetId);
}
