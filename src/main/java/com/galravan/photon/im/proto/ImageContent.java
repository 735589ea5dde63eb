/*
 * Defines a protobuf-lite message for an image: a URL, a thumbnail URL and an aspect ratio,
 * numbered 1, 2 and 3 on the wire. ImMessage carries it as content case 3 and parses it through
 * parser(). The static setters change fields in place, and ImageContentBuilder reaches them after
 * copyOnWrite. dynamicMethod serves the runtime's create, visit, parse and parser requests, while
 * getSerializedSize and writeTo encode only fields that differ from their defaults.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class ImageContent extends GeneratedMessageLite<com.galravan.photon.im.proto.ImageContent, com.galravan.photon.im.proto.ImageContent.ImageContentBuilder> implements com.galravan.photon.im.proto.ImageContentOrBuilder {
    /**
     * Starts both strings as empty so that the isEmpty checks in size, write and visit code never
     * meet null.
     */
    public ImageContent() {
        url_ = "";
        thumbnailUrl_ = "";
    }

            /**
             * Field 1. An empty string is treated as unset.
             */
            public java.lang.String url_;
    public static void setUrl(com.galravan.photon.im.proto.ImageContent message,
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // Reached only after the null check above, so url_ never becomes null.
        message.url_ = value;
    }

            /**
             * Field 2, with the same empty-means-unset rule as url_.
             */
            public java.lang.String thumbnailUrl_;
    public static void setThumbnailUrl(com.galravan.photon.im.proto.ImageContent message,
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        message.thumbnailUrl_ = value;
    }

        /**
         * Field 3, a 32-bit float where 0 counts as unset. Because -0.0F == 0F in Java, a negative
         * zero is also skipped on write, while NaN is written.
         */
        public float aspectRatio_;
    /**
     * Has no range check: any float, including NaN or infinity, is stored as given.
     */
    public static void setAspectRatio(com.galravan.photon.im.proto.ImageContent message, float value) {
        message.aspectRatio_ = value;
    }

    @java.lang.Override
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new com.galravan.photon.im.proto.ImageContent();
            }
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            // Nothing to lock here, because the message has no map or list fields.
            case MAKE_IMMUTABLE:  {
                return null;
            }
            case NEW_BUILDER:  {
                return new com.galravan.photon.im.proto.ImageContent.ImageContentBuilder((byte) 0);
            }
            // Visits the three fields with has-value flags taken from non-empty strings and a
            // non-zero ratio. There is no oneof or extra merge step, unlike ImMessage.
            case VISIT:  {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                com.galravan.photon.im.proto.ImageContent other =
                        (com.galravan.photon.im.proto.ImageContent) arg1;
                url_= visitor.visitString(
                        !url_.isEmpty(),
                        url_,
                        !other.url_.isEmpty(),
                        other.url_);
                thumbnailUrl_= visitor.visitString(
                        !thumbnailUrl_.isEmpty(),
                        thumbnailUrl_,
                        !other.thumbnailUrl_.isEmpty(),
                        other.thumbnailUrl_);
                aspectRatio_= visitor.visitFloat(
                        aspectRatio_ != 0,
                        aspectRatio_,
                        other.aspectRatio_ != 0,
                        other.aspectRatio_);
                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            // Reads tags until tag 0 or until skipField reports an end-group tag. Unknown fields
            // are skipped and dropped.
            case MERGE_FROM_STREAM:  {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:  {
                                done = true;
                                break;
                            }
                            default:  {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1 as a string: 1 << 3 | 2 = 10. Invalid UTF-8 throws
                            // InvalidProtocolBufferException.
                            case 10: {
                                java.lang.String s = input.readStringRequireUtf8();

                                url_ = s;
                                break;
                            }
                            // Field 2 as a string: 2 << 3 | 2 = 18.
                            case 18: {
                                java.lang.String s = input.readStringRequireUtf8();

                                thumbnailUrl_ = s;
                                break;
                            }
                            // Field 3 as fixed32: 3 << 3 | 5 = 29. The next four bytes are read as
                            // an IEEE float.
                            case 29: {

                                aspectRatio_ = input.readFloat();
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException wrapping the cause, with the
                        // partly filled message attached, because dynamicMethod cannot throw
                        // checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures become InvalidProtocolBufferException carrying only
                        // the original message text.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }

            }
            // fall through

            case GET_DEFAULT_INSTANCE:  {
                // Also reached after a stream merge by falling through, so that path returns
                // DEFAULT_INSTANCE.
                return DEFAULT_INSTANCE;
            }
            // Creates the parser lazily with double-checked locking on the class; the volatile
            // PARSER makes the finished object visible to other threads.
            case GET_PARSER:  {
                if (PARSER == null) {
                    synchronized (com.galravan.photon.im.proto.ImageContent.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Caches its sum in memoizedSerializedSize after the first call. Example: url "ab" costs 1 tag
     * byte + 1 length byte + 2 = 4, and a non-zero ratio costs 1 + 4 = 5, for a total of 9.
     */
    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!url_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(1, url_);
        }
        if (!thumbnailUrl_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(2, thumbnailUrl_);
        }
        if (aspectRatio_ != 0F) {
            size += com.google.protobuf.CodedOutputStream
                    .computeFloatSize(3, aspectRatio_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes in field order under the same skip rules getSerializedSize applies, so the two agree
     * on the byte count.
     */
    @java.lang.Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (!url_.isEmpty()) {
            output.writeString(1, url_);
        }
        if (!thumbnailUrl_.isEmpty()) {
            output.writeString(2, thumbnailUrl_);
        }
        if (aspectRatio_ != 0F) {
            output.writeFloat(3, aspectRatio_);
        }
    }

    /**
     * Starts from the immutable default instance; the builder copies it before its first change.
     */
    public static com.galravan.photon.im.proto.ImageContent.ImageContentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.galravan.photon.im.proto.ImageContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.galravan.photon.im.proto.ImageContent getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static volatile com.google.protobuf.Parser<com.galravan.photon.im.proto.ImageContent> PARSER;

    public static final com.galravan.photon.im.proto.ImageContent DEFAULT_INSTANCE;

    static {
        // Frozen at class load so that it can be shared as the starting point for every builder
        // and parser.
        DEFAULT_INSTANCE = new com.galravan.photon.im.proto.ImageContent();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Each setter calls copyOnWrite, then the matching static setter on instance, and returns
     * this. Messages already produced by build() stay unchanged.
     */
    public static final class ImageContentBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.galravan.photon.im.proto.ImageContent, ImageContentBuilder> implements
            com.galravan.photon.im.proto.ImageContentOrBuilder {
        // Construct using com.galravan.photon.im.proto.ImageContent.newBuilder()
        public ImageContentBuilder() {
            super(com.galravan.photon.im.proto.ImageContent.getDefaultInstanceForBuilder());
        }

        // Overload used when the message creates its own builder
        public ImageContentBuilder(byte ignored) {
            // Delegates to the no-arg constructor; the byte exists only so NEW_BUILDER has a
            // distinct signature to call.
            this();
        }

        public final ImageContentBuilder setUrl(
                java.lang.String value) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImageContent.setUrl(instance, value);
            return this;
        }

        public final ImageContentBuilder setThumbnailUrl(
                java.lang.String value) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImageContent.setThumbnailUrl(instance, value);
            return this;
        }

        /**
         * Stores any float; only a value of 0, including -0.0, is left out of the encoded form.
         */
        public final ImageContentBuilder setAspectRatio(float value) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImageContent.setAspectRatio(instance, value);
            return this;
        }
    }

    /**
     * Goes through getParserForType, which the runtime answers by calling dynamicMethod with
     * GET_PARSER.
     */
    public static com.google.protobuf.Parser<com.galravan.photon.im.proto.ImageContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
