/*
 * Declares an empty interface; implementers gain no methods or behaviour.
 */
package com.galravan.photon.im.proto;

public interface PacketOrBuilder {
}
