/*
 * Defines a protobuf-lite message that carries at most one of five content payloads, plus a
 * message id, a timestamp, sender and receiver ids, and two string-to-string maps. The static
 * setters write straight into a message's fields. ImMessageBuilder reaches those setters only
 * after copyOnWrite, so messages it has already built are left unchanged. dynamicMethod is the
 * single entry the protobuf-lite runtime calls to create instances, visit or merge, parse from a
 * CodedInputStream, and hand out the shared parser. getSerializedSize and writeTo produce the wire
 * form. contentCase_ and content_ together hold the oneof: the number says which content type the
 * Object slot holds, and each reader checks it before casting.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.GeneratedMessageLite;

/**
 * The generic parameters tie the runtime's builder and parse machinery to ImMessage and
 * ImMessageBuilder.
 */
public final class ImMessage extends GeneratedMessageLite<com.galravan.photon.im.proto.ImMessage, com.galravan.photon.im.proto.ImMessage.ImMessageBuilder> implements com.galravan.photon.im.proto.ImMessageOrBuilder {
    /**
     * Starts the string fields as empty strings because size, write and visit code call isEmpty()
     * on them with no null check. The maps start as the library's shared empty map field.
     */
    public ImMessage() {
        messageId_ = "";
        senderId_ = "";
        receiverId_ = "";
    }

    /**
     * A bit set that neither writeTo nor getSerializedSize includes, so it lives only in memory.
     * The merge branch of VISIT ORs the other message's bits into it, so a merge can add bits but
     * never clear them.
     */
    public int flags_;
    /**
     * Rejects null, then stores the value in the shared content_ slot and marks case 1. Any
     * earlier text, image, audio or video payload is dropped, because all five cases share that
     * slot.
     */
    public static void setRaw(com.galravan.photon.im.proto.ImMessage message, com.galravan.photon.im.proto.RawContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 1;
    }

    /**
     * Same pattern as setRaw with case 2: a payload of any other kind is replaced.
     */
    public static void setText(com.galravan.photon.im.proto.ImMessage message, com.galravan.photon.im.proto.TextContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 2;
    }

    /**
     * Never returns null. When content_ holds another case or none, the immutable default
     * ImageContent comes back, so callers must compare contentCase_ with 3 to tell an absent image
     * from an empty one.
     */
    public final com.galravan.photon.im.proto.ImageContent getImage() {
        if (contentCase_ == 3) {
            return (com.galravan.photon.im.proto.ImageContent) content_;
        }
        return com.galravan.photon.im.proto.ImageContent.getDefaultInstance();
    }
    /**
     * Stores the image under case 3 and replaces whatever payload was there before.
     */
    public static void setImage(com.galravan.photon.im.proto.ImMessage message, com.galravan.photon.im.proto.ImageContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 3;
    }

    /**
     * Like getImage, but for case 4; it returns the default AudioContent when no audio is held.
     */
    public final com.galravan.photon.im.proto.AudioContent getAudio() {
        if (contentCase_ == 4) {
            return (com.galravan.photon.im.proto.AudioContent) content_;
        }
        return com.galravan.photon.im.proto.AudioContent.getDefaultInstance();
    }
    /**
     * Stores the audio under case 4, replacing any other payload.
     */
    public static void setAudio(com.galravan.photon.im.proto.ImMessage message, com.galravan.photon.im.proto.AudioContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 4;
    }

    /**
     * Like getImage, but for case 5; it returns the default VideoContent when no video is held.
     */
    public final com.galravan.photon.im.proto.VideoContent getVideo() {
        if (contentCase_ == 5) {
            return (com.galravan.photon.im.proto.VideoContent) content_;
        }
        return com.galravan.photon.im.proto.VideoContent.getDefaultInstance();
    }
    /**
     * Stores the video under case 5, replacing any other payload.
     */
    public static void setVideo(com.galravan.photon.im.proto.ImMessage message, com.galravan.photon.im.proto.VideoContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 5;
    }

    /**
     * Names the contentCase_ numbers. Each constant's number equals the wire field number of its
     * payload: RAW is field 1 and VIDEO is field 5. DATA_NOT_SET (0) means no payload.
     */
    public enum ContentCase
            implements com.google.protobuf.Internal.EnumLite {
        RAW(1),
        TEXT(2),
        IMAGE(3),
        AUDIO(4),
        VIDEO(5),
        DATA_NOT_SET(0);
        public final int value;
        private ContentCase(int value) {
            this.value = value;
        }

        /**
         * Returns null, rather than throwing, for any number outside 0 to 5; for example,
         * forNumber(7) yields null.
         */
        public static ContentCase forNumber(int value) {
            switch (value) {
                case 1: return RAW;
                case 2: return TEXT;
                case 3: return IMAGE;
                case 4: return AUDIO;
                case 5: return VIDEO;
                case 0: return DATA_NOT_SET;
                default: return null;
            }
        }
        @java.lang.Override
        public final int getNumber() {
            return this.value;
        }
    };

    /**
     * Stays 0 until a setter, parse or merge stores a payload. It must always match the runtime
     * type of content_, since the getters, getSerializedSize and writeTo cast content_ according
     * to it.
     */
    public int contentCase_ = 0;
    /**
     * Holds a RawContent, TextContent, ImageContent, AudioContent or VideoContent, as selected by
     * contentCase_. It is null while contentCase_ is 0.
     */
    public java.lang.Object content_;

    /**
     * Field 51. An empty string counts as unset and is neither written nor counted in the size.
     */
    public java.lang.String messageId_;
    /**
     * Rejects null so that the isEmpty checks in size, write and visit code cannot fail.
     */
    public static void setMessageId(com.galravan.photon.im.proto.ImMessage message,
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        message.messageId_ = value;
    }

    /**
     * Field 52. Zero is treated as unset and skipped on write, so after a round trip a timestamp
     * of 0 and no timestamp look the same.
     */
    public long timestamp_;
    /**
     * Accepts any long without a check. A negative value is legal but, encoded as an int64 varint,
     * takes ten bytes on the wire.
     */
    public static void setTimestamp(com.galravan.photon.im.proto.ImMessage message, long value) {
        message.timestamp_ = value;
    }

    /**
     * Field 53, with the same empty-means-unset rule as messageId_.
     */
    public java.lang.String senderId_;
    public static void setSenderId(com.galravan.photon.im.proto.ImMessage message,
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        message.senderId_ = value;
    }

    /**
     * Field 54, with the same empty-means-unset rule as messageId_.
     */
    public java.lang.String receiverId_;
    public static void setReceiverId(com.galravan.photon.im.proto.ImMessage message,
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        message.receiverId_ = value;
    }

    // This create editor method also trigger copy of extras if necessariy
    public static java.util.Map getMutableExtras(com.galravan.photon.im.proto.ImMessage message) {
        // A frozen map field, whether the shared empty one or one locked by makeImmutable, is
        // swapped for a mutable copy first. This keeps edits from reaching the default instance or
        // a built message.
        if (!message.extras_.isMutable()) {
            message.extras_ = message.extras_.mutableCopy();
        }
        return message.extras_;
    }

    /**
     * Applies the same copy-before-write rule to headers_. The returned map is the live field, so
     * writes through it change this message directly.
     */
    public static java.util.Map getMutableHeaders(com.galravan.photon.im.proto.ImMessage message) {
        if (!message.headers_.isMutable()) {
            message.headers_ = message.headers_.mutableCopy();
        }
        return message.headers_;
    }

    /**
     * Field 100 on the wire, written as one length-delimited entry per key. It starts as the
     * immutable shared empty map, which is why every insert path calls mutableCopy first.
     */
    public com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String> extras_ = com.google.protobuf.MapFieldLite.emptyMapField();
    /**
     * Field 101 on the wire, with the same per-entry encoding and copy-before-insert rule as
     * extras_.
     */
    public com.google.protobuf.MapFieldLite<java.lang.String, java.lang.String> headers_ = com.google.protobuf.MapFieldLite.emptyMapField();

    /**
     * Dispatches on the runtime's MethodToInvoke. Any value not handled below ends in
     * UnsupportedOperationException.
     */
    @java.lang.Override
    public final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:  {
                return new com.galravan.photon.im.proto.ImMessage();
            }
            case IS_INITIALIZED:  {
                return DEFAULT_INSTANCE;
            }
            // Only the two maps have a mutable form to lock; the other fields hold plain values or
            // references.
            case MAKE_IMMUTABLE:  {
                extras_.makeImmutable();
                headers_.makeImmutable();
                return null;
            }
            // The byte argument only selects the constructor overload. The builder starts from the
            // default instance.
            case NEW_BUILDER:  {
                return new com.galravan.photon.im.proto.ImMessage.ImMessageBuilder((byte) 0);
            }
            // Visits each field against other. Each visit call gets a has-value flag for both
            // sides, taken from non-empty strings and non-zero longs, and returns the value this
            // message keeps.
            case VISIT:  {
                com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                        (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                com.galravan.photon.im.proto.ImMessage other =
                        (com.galravan.photon.im.proto.ImMessage) arg1;
                messageId_= visitor.visitString(
                        !messageId_.isEmpty(),
                        messageId_,
                        !other.messageId_.isEmpty(),
                        other.messageId_);
                timestamp_= visitor.visitLong(
                        timestamp_ != 0L,
                        timestamp_,
                        other.timestamp_ != 0L,
                        other.timestamp_);
                senderId_= visitor.visitString(
                        !senderId_.isEmpty(),
                        senderId_,
                        !other.senderId_.isEmpty(),
                        other.senderId_);
                receiverId_= visitor.visitString(
                        !receiverId_.isEmpty(),
                        receiverId_,
                        !other.receiverId_.isEmpty(),
                        other.receiverId_);
                // Map visits let the visitor combine both maps. Under the merge visitor, other's
                // entries are added on top of this message's entries.
                extras_= visitor.visitMap(
                        extras_, other.extras_);
                headers_= visitor.visitMap(
                        headers_, other.headers_);
                // The oneof is visited according to other's case. Each branch passes whether this
                // message already holds the same case, so the visitor can combine two payloads of
                // one type. When other's case is 0, only visitOneofNotSet runs and content_ is
                // left alone.
                switch (ContentCase.forNumber(other.contentCase_)) {
                    case RAW:  {
                        content_= visitor.visitOneofMessage(
                                contentCase_ == 1,
                                content_, other.content_);
                        break;
                    }
                    case TEXT:  {
                        content_= visitor.visitOneofMessage(
                                contentCase_ == 2,
                                content_, other.content_);
                        break;
                    }
                    case IMAGE:  {
                        content_= visitor.visitOneofMessage(
                                contentCase_ == 3,
                                content_, other.content_);
                        break;
                    }
                    case AUDIO:  {
                        content_= visitor.visitOneofMessage(
                                contentCase_ == 4,
                                content_, other.content_);
                        break;
                    }
                    case VIDEO:  {
                        content_= visitor.visitOneofMessage(
                                contentCase_ == 5,
                                content_, other.content_);
                        break;
                    }
                    case DATA_NOT_SET:  {
                        visitor.visitOneofNotSet(contentCase_ != 0);
                        break;
                    }
                }
                // Only a merge copies other's case number; content_ was already chosen by
                // visitOneofMessage above. Skipping DATA_NOT_SET keeps this message's own payload
                // when other has none. Example: if this holds TEXT (2) and other holds IMAGE (3),
                // contentCase_ becomes 3 and content_ is other's image.
                if (visitor ==
                        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                                .INSTANCE) {
                    int otherContentCase = other.contentCase_;
                    if (otherContentCase != com.galravan.photon.im.proto.ImMessage.ContentCase.DATA_NOT_SET.getNumber()) {
                        this.contentCase_ = otherContentCase;
                    }
                    // Merges by OR: 0b01 here and 0b10 in other give 0b11.
                    this.flags_ |= other.flags_;
                }
                return this;
            }
            // Reads tag after tag until the stream ends (tag 0) or skipField reports an end-group
            // tag. Each tag is the field number shifted left by three plus the wire type.
            case MERGE_FROM_STREAM:  {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:  {
                                done = true;
                                break;
                            }
                            // Unknown tags are skipped and their bytes discarded; nothing is kept
                            // on the message.
                            default:  {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1 as a length-delimited message: 1 << 3 | 2 = 10. If a
                            // RawContent is already present, the newly read one is merged into it,
                            // so two field-1 records on the wire combine. A payload of a different
                            // case is simply replaced.
                            case 10: {
                                com.galravan.photon.im.proto.RawContent.RawContentBuilder subBuilder = null;
                                if (contentCase_ == 1) {
                                    subBuilder = ((com.galravan.photon.im.proto.RawContent) content_).toBuilder();
                                }

                                content_ =
                                        input.readMessage(
                                                com.galravan.photon.im.proto.RawContent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((com.galravan.photon.im.proto.RawContent) content_);
                                    content_ = subBuilder.buildPartial();
                                }
                                contentCase_ = 1;

                                break;
                            }
                            // Field 2, tag 18 (2 << 3 | 2), with the same merge-if-same-case rule
                            // as the RAW branch.
                            case 18: {
                                com.galravan.photon.im.proto.TextContent.TextContentBuilder subBuilder = null;
                                if (contentCase_ == 2) {
                                    subBuilder = ((com.galravan.photon.im.proto.TextContent) content_).toBuilder();
                                }

                                content_ =
                                        input.readMessage(
                                                com.galravan.photon.im.proto.TextContent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((com.galravan.photon.im.proto.TextContent) content_);
                                    content_ = subBuilder.buildPartial();
                                }
                                contentCase_ = 2;

                                break;
                            }
                            // Field 3, tag 26 (3 << 3 | 2). An image already present absorbs the
                            // new one; any other case is replaced.
                            case 26: {
                                com.galravan.photon.im.proto.ImageContent.ImageContentBuilder subBuilder = null;
                                if (contentCase_ == 3) {
                                    subBuilder = ((com.galravan.photon.im.proto.ImageContent) content_).toBuilder();
                                }

                                content_ =
                                        input.readMessage(
                                                com.galravan.photon.im.proto.ImageContent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((com.galravan.photon.im.proto.ImageContent) content_);
                                    content_ = subBuilder.buildPartial();
                                }
                                contentCase_ = 3;

                                break;
                            }
                            // Field 4, tag 34 (4 << 3 | 2), with the same merge-if-same-case rule.
                            case 34: {
                                com.galravan.photon.im.proto.AudioContent.AudioContentBuilder subBuilder = null;
                                if (contentCase_ == 4) {
                                    subBuilder = ((com.galravan.photon.im.proto.AudioContent) content_).toBuilder();
                                }

                                content_ =
                                        input.readMessage(
                                                com.galravan.photon.im.proto.AudioContent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((com.galravan.photon.im.proto.AudioContent) content_);
                                    content_ = subBuilder.buildPartial();
                                }
                                contentCase_ = 4;

                                break;
                            }
                            // Field 5, tag 42 (5 << 3 | 2), with the same merge-if-same-case rule.
                            case 42: {
                                com.galravan.photon.im.proto.VideoContent.VideoContentBuilder subBuilder = null;
                                if (contentCase_ == 5) {
                                    subBuilder = ((com.galravan.photon.im.proto.VideoContent) content_).toBuilder();
                                }

                                content_ =
                                        input.readMessage(
                                                com.galravan.photon.im.proto.VideoContent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((com.galravan.photon.im.proto.VideoContent) content_);
                                    content_ = subBuilder.buildPartial();
                                }
                                contentCase_ = 5;

                                break;
                            }
                            // Field 51 as a string: 51 << 3 | 2 = 410. A later occurrence
                            // overwrites an earlier one, and invalid UTF-8 throws
                            // InvalidProtocolBufferException.
                            case 410: {
                                java.lang.String s = input.readStringRequireUtf8();

                                messageId_ = s;
                                break;
                            }
                            // Field 52 as a varint: 52 << 3 | 0 = 416.
                            case 416: {

                                timestamp_ = input.readInt64();
                                break;
                            }
                            // Field 53 as a string, tag 426 (53 << 3 | 2).
                            case 426: {
                                java.lang.String s = input.readStringRequireUtf8();

                                senderId_ = s;
                                break;
                            }
                            // Field 54 as a string, tag 434 (54 << 3 | 2).
                            case 434: {
                                java.lang.String s = input.readStringRequireUtf8();

                                receiverId_ = s;
                                break;
                            }
                            // Field 100, tag 802 (100 << 3 | 2). Each tag carries one key/value
                            // entry, which is parsed into the map after any needed mutable copy,
                            // so a repeated key keeps the last value read.
                            case 802: {
                                if (!extras_.isMutable()) {
                                    extras_ = extras_.mutableCopy();
                                }
                                com.galravan.photon.im.proto.ImMessage.ExtrasEntry.defaultEntry
                                        .parseInto(extras_, input, extensionRegistry);
                                break;
                            }
                            // Field 101, tag 810 (101 << 3 | 2), with the same one-entry-per-tag
                            // rule as extras.
                            case 810: {
                                if (!headers_.isMutable()) {
                                    headers_ = headers_.mutableCopy();
                                }
                                com.galravan.photon.im.proto.ImMessage.HeadersEntry.defaultEntry
                                        .parseInto(headers_, input, extensionRegistry);
                                break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave as a
                        // RuntimeException wrapping the cause, with the partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are turned into InvalidProtocolBufferException the
                        // same way, keeping only the original message text.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }

            }
            // fall through

            case GET_DEFAULT_INSTANCE:  {
                // Also reached when a stream merge finishes, through the fall-through above, so
                // that path returns DEFAULT_INSTANCE rather than this.
                return DEFAULT_INSTANCE;
            }
            // Creates the parser lazily with double-checked locking. Because PARSER is volatile, a
            // thread that sees it non-null also sees it fully built.
            case GET_PARSER:  {
                if (PARSER == null) {
                    synchronized (com.galravan.photon.im.proto.ImMessage.class) {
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
     * Sums the encoded size of every field writeTo emits, under the same skip rules. The result is
     * cached in memoizedSerializedSize, where -1 means not yet computed, so the sum runs once per
     * message.
     */
    @java.lang.Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // At most one of these five branches applies, because contentCase_ holds a single value.
        if (contentCase_ == 1) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(1, (com.galravan.photon.im.proto.RawContent) content_);
        }
        if (contentCase_ == 2) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(2, (com.galravan.photon.im.proto.TextContent) content_);
        }
        if (contentCase_ == 3) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(3, (com.galravan.photon.im.proto.ImageContent) content_);
        }
        if (contentCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, (com.galravan.photon.im.proto.AudioContent) content_);
        }
        if (contentCase_ == 5) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, (com.galravan.photon.im.proto.VideoContent) content_);
        }
        if (!messageId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(51, messageId_);
        }
        if (timestamp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(52, timestamp_);
        }
        if (!senderId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(53, senderId_);
        }
        if (!receiverId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeStringSize(54, receiverId_);
        }
        // Each map entry is sized as its own field-100 record with its own tag, so n entries cost
        // n tags.
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : extras_.entrySet()) {
            size += com.galravan.photon.im.proto.ImMessage.ExtrasEntry.defaultEntry
                    .computeMessageSize(100, entry.getKey(), entry.getValue());
        }
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : headers_.entrySet()) {
            size += com.galravan.photon.im.proto.ImMessage.HeadersEntry.defaultEntry
                    .computeMessageSize(101, entry.getKey(), entry.getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes fields in ascending number order, using the conditions getSerializedSize uses. The
     * two must stay in step, or the cached size will not match the bytes written.
     */
    @java.lang.Override
    public final void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (contentCase_ == 1) {
            output.writeMessage(1, (com.galravan.photon.im.proto.RawContent) content_);
        }
        if (contentCase_ == 2) {
            output.writeMessage(2, (com.galravan.photon.im.proto.TextContent) content_);
        }
        if (contentCase_ == 3) {
            output.writeMessage(3, (com.galravan.photon.im.proto.ImageContent) content_);
        }
        if (contentCase_ == 4) {
            output.writeMessage(4, (com.galravan.photon.im.proto.AudioContent) content_);
        }
        if (contentCase_ == 5) {
            output.writeMessage(5, (com.galravan.photon.im.proto.VideoContent) content_);
        }
        if (!messageId_.isEmpty()) {
            output.writeString(51, messageId_);
        }
        if (timestamp_ != 0L) {
            output.writeInt64(52, timestamp_);
        }
        if (!senderId_.isEmpty()) {
            output.writeString(53, senderId_);
        }
        if (!receiverId_.isEmpty()) {
            output.writeString(54, receiverId_);
        }
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : extras_.entrySet()) {
            com.galravan.photon.im.proto.ImMessage.ExtrasEntry.defaultEntry
                    .serializeTo(output, 100, entry.getKey(), entry.getValue());
        }
        for (java.util.Map.Entry<java.lang.String, java.lang.String> entry
                : headers_.entrySet()) {
            com.galravan.photon.im.proto.ImMessage.HeadersEntry.defaultEntry
                    .serializeTo(output, 101, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Holds the entry codec for extras_: a string key and a string value, each defaulting to an
     * empty string. Parse, size and write code all share it.
     */
    public static final class ExtrasEntry {
        public static final com.google.protobuf.MapEntryLite<
                java.lang.String, java.lang.String> defaultEntry =
                com.google.protobuf.MapEntryLite
                        .<java.lang.String, java.lang.String>newDefaultInstance(
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }
    /**
     * Holds the same string-to-string entry codec for headers_.
     */
    public static final class HeadersEntry {
        public static final com.google.protobuf.MapEntryLite<
                java.lang.String, java.lang.String> defaultEntry =
                com.google.protobuf.MapEntryLite
                        .<java.lang.String, java.lang.String>newDefaultInstance(
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "");
    }

    /**
     * Starts from the immutable default instance; the builder copies it before its first change.
     */
    public static com.galravan.photon.im.proto.ImMessage.ImMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.galravan.photon.im.proto.ImMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Gives the builder constructor its starting message.
     */
    public static com.galravan.photon.im.proto.ImMessage getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request.
     */
    public static volatile com.google.protobuf.Parser<com.galravan.photon.im.proto.ImMessage> PARSER;

    public static final com.galravan.photon.im.proto.ImMessage DEFAULT_INSTANCE;

    static {
        // Made immutable at class load so that it can be shared by all callers. Its frozen maps
        // then force a mutableCopy before any write.
        DEFAULT_INSTANCE = new com.galravan.photon.im.proto.ImMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Goes through getParserForType, which the runtime answers by calling dynamicMethod with
     * GET_PARSER.
     */
    public static com.google.protobuf.Parser<com.galravan.photon.im.proto.ImMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Each setter calls copyOnWrite before delegating to the static setter on instance. This keeps
     * messages already produced by build() unchanged, and each setter returns this for chaining.
     */
    public static final class ImMessageBuilder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.galravan.photon.im.proto.ImMessage, ImMessageBuilder> implements
            com.galravan.photon.im.proto.ImMessageOrBuilder {
        // Construct using com.galravan.photon.im.proto.ImMessage.newBuilder()
        public ImMessageBuilder() {
            super(com.galravan.photon.im.proto.ImMessage.getDefaultInstanceForBuilder());
        }

        // Overload used when the message creates its own builder
        public ImMessageBuilder(byte ignored) {
            // Delegates to the no-arg constructor; the byte exists only so NEW_BUILDER has a
            // distinct signature to call.
            this();
        }

        public final ImMessageBuilder setTimestamp(long value) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setTimestamp(instance, value);
            return this;
        }

        /**
         * Like every content setter, this replaces any payload of another case and throws on null.
         */
        public final ImMessageBuilder setImage(com.galravan.photon.im.proto.ImageContent thumb) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setImage(instance, thumb);
            return this;
        }

        public final ImMessageBuilder setReceiverId(
                java.lang.String value) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setReceiverId(instance, value);
            return this;
        }

        /**
         * Adds every entry of values, overwriting keys already present. A frozen headers map is
         * copied first.
         */
        public final ImMessageBuilder putAllHeaders(
                java.util.Map<java.lang.String, java.lang.String> values) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.getMutableHeaders(instance).putAll(values);
            return this;
        }

        public final ImMessageBuilder setMessageId(
                java.lang.String value) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setMessageId(instance, value);
            return this;
        }

        public final ImMessageBuilder setVideo(com.galravan.photon.im.proto.VideoContent thumb) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setVideo(instance, thumb);
            return this;
        }

        public final ImMessageBuilder setAudio(com.galravan.photon.im.proto.AudioContent audio) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setAudio(instance, audio);
            return this;
        }

        public final ImMessageBuilder setText(com.galravan.photon.im.proto.TextContent thumb) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setText(instance, thumb);
            return this;
        }

        public final ImMessageBuilder setRaw(com.galravan.photon.im.proto.RawContent thumb) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setRaw(instance, thumb);
            return this;
        }

        public final ImMessageBuilder setSenderId(
                java.lang.String value) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.setSenderId(instance, value);
            return this;
        }

        /**
         * Adds every entry of values to extras, overwriting keys already present, after the same
         * copy step.
         */
        public final ImMessageBuilder putAllExtras(
                java.util.Map<java.lang.String, java.lang.String> values) {
            copyOnWrite();
            com.galravan.photon.im.proto.ImMessage.getMutableExtras(instance).putAll(values);
            return this;
        }
    }

}
