/*
 * Interface shared by CounterMap and its builder, adding no accessors of its own.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CounterMapOrBuilder extends
        MessageLiteOrBuilder {
}
