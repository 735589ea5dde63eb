/*
 * Read-side interface for OptionMessage and its Builder, with no added methods.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface OptionMessageOrBuilder extends MessageLiteOrBuilder {
}
