/*
 * Marker interface for ImageContent and its builder; it adds nothing to MessageLiteOrBuilder.
 */
package com.galravan.photon.im.proto;

public abstract interface ImageContentOrBuilder
        extends com.google.protobuf.MessageLiteOrBuilder {
}
