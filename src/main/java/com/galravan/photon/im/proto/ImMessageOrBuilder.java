/*
 * Marker interface shared by ImMessage and its builder; it adds nothing to MessageLiteOrBuilder.
 */
package com.galravan.photon.im.proto;

public abstract interface ImMessageOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {
}
