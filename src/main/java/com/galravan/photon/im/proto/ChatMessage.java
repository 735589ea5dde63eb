/*
 * Holds one chat message in protobuf-lite form: a single content payload (raw, text, image, audio
 * or video sub-message), ids and a timestamp, a mention type with a list of mentioned user ids,
 * and two string-to-string maps. The static setter helpers change a given instance in place. The
 * nested Builder calls copyOnWrite before each helper, so it edits its own copy. Parsing runs
 * through the MERGE_FROM_STREAM branch of dynamicMethod, which dispatches on wire tags.
 * getSerializedSize and writeTo walk the same fields in the same order and skip values equal to
 * their defaults. contentCase_ records which payload content_ holds, and the getters, writers and
 * parser check it before casting.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class ChatMessage extends GeneratedMessageLite<ChatMessage, ChatMessage.Builder> implements ChatMessageOrBuilder {
    /**
     * Built lazily in GET_PARSER under double-checked locking; volatile so a thread that reads a
     * non-null value also sees the fully built parser.
     */
    public static volatile Parser<ChatMessage> PARSER;
    /**
     * Shared empty message, frozen in the static block below; newBuilder, parser and every Builder
     * start from it, so it must never be modified.
     */
    public static final ChatMessage DEFAULT_INSTANCE = new ChatMessage();
    /**
     * Holds the one payload sub-message; its runtime type is given by contentCase_, and every cast
     * here is guarded by a check of that case.
     */
    public Object content_;
    public long timestamp_;
    /**
     * Keeps the raw enum number rather than the constant, so a number read from the wire is stored
     * exactly as readEnum returned it.
     */
    public int atType_;
    /**
     * Read and written only in a merge, where the other message's bits are OR-ed into this one.
     */
    public int bitField;
    /**
     * 0 means no payload; 1 to 5 are the ContentCase numbers, which are also the wire field
     * numbers of the payload fields.
     */
    public int contentCase_ = 0;
    /**
     * Starts as the shared frozen empty map field; code that adds entries must first swap in
     * mutableCopy, as mutableExtraMap and the parser do.
     */
    public MapFieldLite<String, String> extra_ = MapFieldLite.emptyMapField();
    public MapFieldLite<String, String> label_ = MapFieldLite.emptyMapField();
    public String messageId_ = "";
    public String clientId_ = "";
    public String sessionId_ = "";
    /**
     * Starts as the shared empty list; addAtUserIds and the parser replace it with a modifiable
     * copy before appending.
     */
    public Internal.ProtobufList<String> atUserIds_ = GeneratedMessageLite.emptyProtobufList();

    static {
        // Freezing the default also freezes its list and maps, so the copy-on-write checks
        // elsewhere copy them instead of changing the shared default.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the live extra_ map for in-place edits, first replacing a frozen map with a mutable
     * copy; the Builder calls this only after copyOnWrite, so a built message is not edited.
     */
    public static Map mutableExtraMap(ChatMessage message) {
        if (!message.extra_.isMutable()) {
            message.extra_ = message.extra_.mutableCopy();
        }
        return message.extra_;
    }

    /**
     * A value of 0 counts as unset and is left out of the output by writeTo and getSerializedSize.
     */
    public static void setTimestamp(ChatMessage message, long value) {
        message.timestamp_ = value;
    }

    /**
     * Only the enum's number is stored; AtTypeDefault stores 0, which is then omitted when
     * serializing.
     */
    public static void setAtType(ChatMessage message, ChatMessage.AtType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.atType_ = value.getNumber();
    }

    /**
     * Setting any payload replaces whatever content_ held, so calling setImage after setText drops
     * the text; case 3 matches field number 3 in writeTo.
     */
    public static void setImage(ChatMessage message, ImageContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 3;
    }

    /**
     * Case 1 matches field number 1 used by writeTo and tag 10 in the parser.
     */
    public static void setRaw(ChatMessage message, RawContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 1;
    }

    /**
     * Case 2 matches field number 2 used by writeTo and tag 18 in the parser.
     */
    public static void setText(ChatMessage message, TextContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 2;
    }

    /**
     * Case 5 matches field number 5 used by writeTo and tag 42 in the parser.
     */
    public static void setVideo(ChatMessage message, VideoContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 5;
    }

    /**
     * Case 4 matches field number 4 used by writeTo and tag 34 in the parser.
     */
    public static void setAudio(ChatMessage message, AudioContent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.content_ = value;
        message.contentCase_ = 4;
    }

    /**
     * Copies the list first if it is still frozen, then appends the values in iteration order;
     * duplicate ids are kept, not merged.
     */
    public static void addAtUserIds(ChatMessage message, Iterable values) {
        if (!message.atUserIds_.isModifiable()) {
            message.atUserIds_ = GeneratedMessageLite.mutableCopy(message.atUserIds_);
        }
        AbstractMessageLite.addAll(values, message.atUserIds_);
    }

    public static void setMessageId(ChatMessage message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.messageId_ = value;
    }

    /**
     * Same copy-on-first-write step as mutableExtraMap, for the label map.
     */
    public static Map mutableLabelMap(ChatMessage message) {
        if (!message.label_.isMutable()) {
            message.label_ = message.label_.mutableCopy();
        }
        return message.label_;
    }

    public static void setClientId(ChatMessage message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.clientId_ = value;
    }

    public static void setSessionId(ChatMessage message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.sessionId_ = value;
    }

    /**
     * Goes through dynamicMethod NEW_BUILDER, so the builder begins from the empty default
     * instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ChatMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ChatMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ChatMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the ImageContent default, never null, when another payload or none is set, so an
     * empty image and a missing one look the same unless contentCase_ is checked.
     */
    public final ImageContent getImage() {
        if (this.contentCase_ == 3) {
            return (ImageContent) this.content_;
        }
        return ImageContent.getDefaultInstance();
    }

    /**
     * Returns the AudioContent default when case 4 is not selected.
     */
    public final AudioContent getAudio() {
        if (this.contentCase_ == 4) {
            return (AudioContent) this.content_;
        }
        return AudioContent.getDefaultInstance();
    }

    /**
     * Returns the VideoContent default when case 5 is not selected.
     */
    public final VideoContent getVideo() {
        if (this.contentCase_ == 5) {
            return (VideoContent) this.content_;
        }
        return VideoContent.getDefaultInstance();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChatMessage();
            case IS_INITIALIZED:
                // A non-null result marks the message as initialized; no field here is required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list and both maps in place so that any later change has to copy
                // them first.
                this.atUserIds_.makeImmutable();
                this.extra_.makeImmutable();
                this.label_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ChatMessage item = (ChatMessage) arg1;
                // Each scalar visit passes whether this value and item's value differ from their
                // defaults; in a merge item's value wins only when it is non-default, so an empty
                // messageId_ in item leaves this one unchanged.
                this.messageId_ = visitor.visitString(!this.messageId_.isEmpty(), this.messageId_, !item.messageId_.isEmpty(), item.messageId_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L, this.timestamp_, item.timestamp_ != 0L, item.timestamp_);
                this.clientId_ = visitor.visitString(!this.clientId_.isEmpty(), this.clientId_, !item.clientId_.isEmpty(), item.clientId_);
                this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !item.sessionId_.isEmpty(), item.sessionId_);
                this.atType_ = visitor.visitInt(this.atType_ != 0, this.atType_, item.atType_ != 0, item.atType_);
                // The list and the two maps are combined by the visitor rather than judged by a
                // default check like the scalars.
                this.atUserIds_ = visitor.visitList(this.atUserIds_, item.atUserIds_);
                this.extra_ = visitor.visitMap(this.extra_, item.extra_);
                this.label_ = visitor.visitMap(this.label_, item.label_);
                // The branch follows item's case, not this one's: when both hold RAW the flag is
                // true and the visitor merges the two payloads, while a differing case lets item's
                // payload take the place of content_.
                switch (ContentCase.forNumber(item.contentCase_)) {
                    case RAW:
                        this.content_ = visitor.visitOneofMessage(this.contentCase_ == 1, this.content_, item.content_);
                        break;
                    case TEXT:
                        this.content_ = visitor.visitOneofMessage(this.contentCase_ == 2, this.content_, item.content_);
                        break;
                    case IMAGE:
                        this.content_ = visitor.visitOneofMessage(this.contentCase_ == 3, this.content_, item.content_);
                        break;
                    case AUDIO:
                        this.content_ = visitor.visitOneofMessage(this.contentCase_ == 4, this.content_, item.content_);
                        break;
                    case VIDEO:
                        this.content_ = visitor.visitOneofMessage(this.contentCase_ == 5, this.content_, item.content_);
                        break;
                    case DATA_NOT_SET:
                        // Tells the visitor whether this message holds a payload when item holds
                        // none.
                        visitor.visitOneofNotSet(this.contentCase_ != 0);
                        break;
                    default:
                        break;
                }
                // Only a merge copies item's case over; a case of 0 in item leaves this message's
                // payload and case as they were.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    int othercase = item.contentCase_;
                    if (othercase != 0) {
                        this.contentCase_ = othercase;
                    }
                    this.bitField |= item.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Reads tags until end of input (tag 0) or until skipField returns false; a scalar
                // field seen twice is overwritten, so the last occurrence wins.
                while (!done) {
                    try {
                        MapEntryLite<String, String> newEntry;
                        MapFieldLite<String, String> map;
                        RawContent.Builder subBuilder;
                        TextContent.Builder subBuilder6;
                        ImageContent.Builder subBuilder7;
                        AudioContent.Builder subBuilder8;
                        VideoContent.Builder subBuilder9;
                        // tag = (field number << 3) | wire type
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 is 1 << 3 | 2, field 1 length-delimited; if a raw payload is
                            // already present, the one just read is merged into it rather than
                            // replacing it.
                            case 10:
                                subBuilder = null;
                                if (this.contentCase_ == 1) {
                                    subBuilder = ((RawContent) this.content_).toBuilder();
                                }

                                this.content_ = input.readMessage(RawContent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((RawContent) this.content_);
                                    this.content_ = subBuilder.buildPartial();
                                }

                                this.contentCase_ = 1;
                                break;
                            // 18 is 2 << 3 | 2; same merge-or-replace step as tag 10, for the text
                            // payload.
                            case 18:
                                subBuilder6 = null;
                                if (this.contentCase_ == 2) {
                                    subBuilder6 = ((TextContent) this.content_).toBuilder();
                                }

                                this.content_ = input.readMessage(TextContent.parser(), extensionRegistry);
                                if (subBuilder6 != null) {
                                    subBuilder6.mergeFrom((TextContent) this.content_);
                                    this.content_ = subBuilder6.buildPartial();
                                }

                                this.contentCase_ = 2;
                                break;
                            // 26 is 3 << 3 | 2; same merge-or-replace step, for the image payload.
                            case 26:
                                subBuilder7 = null;
                                if (this.contentCase_ == 3) {
                                    subBuilder7 = ((ImageContent) this.content_).toBuilder();
                                }

                                this.content_ = input.readMessage(ImageContent.parser(), extensionRegistry);
                                if (subBuilder7 != null) {
                                    subBuilder7.mergeFrom((ImageContent) this.content_);
                                    this.content_ = subBuilder7.buildPartial();
                                }

                                this.contentCase_ = 3;
                                break;
                            // 34 is 4 << 3 | 2; same merge-or-replace step, for the audio payload.
                            case 34:
                                subBuilder8 = null;
                                if (this.contentCase_ == 4) {
                                    subBuilder8 = ((AudioContent) this.content_).toBuilder();
                                }

                                this.content_ = input.readMessage(AudioContent.parser(), extensionRegistry);
                                if (subBuilder8 != null) {
                                    subBuilder8.mergeFrom((AudioContent) this.content_);
                                    this.content_ = subBuilder8.buildPartial();
                                }

                                this.contentCase_ = 4;
                                break;
                            // 42 is 5 << 3 | 2; same merge-or-replace step, for the video payload.
                            case 42:
                                subBuilder9 = null;
                                if (this.contentCase_ == 5) {
                                    subBuilder9 = ((VideoContent) this.content_).toBuilder();
                                }

                                this.content_ = input.readMessage(VideoContent.parser(), extensionRegistry);
                                if (subBuilder9 != null) {
                                    subBuilder9.mergeFrom((VideoContent) this.content_);
                                    this.content_ = subBuilder9.buildPartial();
                                }

                                this.contentCase_ = 5;
                                break;
                            // 410 is 51 << 3 | 2; readStringRequireUtf8 fails the parse on bytes
                            // that are not valid UTF-8.
                            case 410:
                                this.messageId_ = input.readStringRequireUtf8();
                                break;
                            // 416 is 52 << 3 | 0, a varint.
                            case 416:
                                this.timestamp_ = input.readInt64();
                                break;
                            case 426:
                                this.clientId_ = input.readStringRequireUtf8();
                                break;
                            case 434:
                                this.sessionId_ = input.readStringRequireUtf8();
                                break;
                            // 440 is 55 << 3 | 0; the number is kept as read, even one that
                            // AtType.forNumber maps to null.
                            case 440:
                                this.atType_ = input.readEnum();
                                break;
                            // 450 is 56 << 3 | 2; each occurrence appends one id, so a list of
                            // three ids arrives as three separate tags.
                            case 450:
                                String s = input.readStringRequireUtf8();
                                if (!this.atUserIds_.isModifiable()) {
                                    this.atUserIds_ = GeneratedMessageLite.mutableCopy(this.atUserIds_);
                                }

                                this.atUserIds_.add(s);
                                break;
                            // 802 is 100 << 3 | 2; each tag carries one key-value entry that
                            // parseInto puts into the map, so a key seen twice keeps the later
                            // value.
                            case 802:
                                if (!this.extra_.isMutable()) {
                                    this.extra_ = this.extra_.mutableCopy();
                                }

                                newEntry = ExtraEntryHolder.defaultEntry;
                                map = this.extra_;
                                newEntry.parseInto(map, input, extensionRegistry);
                                break;
                            // 810 is 101 << 3 | 2; same per-entry step as tag 802, into the label
                            // map.
                            case 810:
                                if (!this.label_.isMutable()) {
                                    this.label_ = this.label_.mutableCopy();
                                }

                                newEntry = LabelEntryHolder.defaultEntry;
                                map = this.label_;
                                newEntry.parseInto(map, input, extensionRegistry);
                                break;
                            // Unknown fields are skipped and not kept, so they are lost when the
                            // message is written out again.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException that carries the partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The unlocked check avoids taking the lock on each call; the second check under
                // the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (ChatMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }

        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until first computed; since the result is cached, the
        // message must not change after this has been called.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // At most one of these five branches matches, because contentCase_ holds a single value.
        if (this.contentCase_ == 1) {
            size += CodedOutputStream.computeMessageSize(1, (RawContent) this.content_);
        }

        if (this.contentCase_ == 2) {
            size += CodedOutputStream.computeMessageSize(2, (TextContent) this.content_);
        }

        if (this.contentCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (ImageContent) this.content_);
        }

        if (this.contentCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (AudioContent) this.content_);
        }

        if (this.contentCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (VideoContent) this.content_);
        }

        if (!this.messageId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(51, this.messageId_);
        }

        if (this.timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(52, this.timestamp_);
        }

        if (!this.clientId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(53, this.clientId_);
        }

        if (!this.sessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(54, this.sessionId_);
        }

        // AtTypeDefault is number 0, so this is the same skip-if-default rule as for the other
        // scalars.
        if (this.atType_ != ChatMessage.AtType.AtTypeDefault.getNumber()) {
            size += CodedOutputStream.computeEnumSize(55, this.atType_);
        }

        int dataSize = 0;

        int i;
        // Adds each id's length prefix and bytes, without its tag.
        for (i = 0; i < this.atUserIds_.size(); ++i) {
            dataSize += CodedOutputStream.computeStringSizeNoTag(this.atUserIds_.get(i));
        }

        size += dataSize;
        // each entry of field 56 carries a two-byte tag
        size += 2 * this.atUserIds_.size();

        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            // Each entry is sized as a nested message under field 100 that holds its key and
            // value.
            size += ExtraEntryHolder.defaultEntry.computeMessageSize(100, entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, String> entry : this.label_.entrySet()) {
            size += LabelEntryHolder.defaultEntry.computeMessageSize(101, entry.getKey(), entry.getValue());
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Field order and skip rules must match getSerializedSize exactly, or the length written
        // before an enclosing message would not match the bytes emitted.
        if (this.contentCase_ == 1) {
            output.writeMessage(1, (RawContent) this.content_);
        }

        if (this.contentCase_ == 2) {
            output.writeMessage(2, (TextContent) this.content_);
        }

        if (this.contentCase_ == 3) {
            output.writeMessage(3, (ImageContent) this.content_);
        }

        if (this.contentCase_ == 4) {
            output.writeMessage(4, (AudioContent) this.content_);
        }

        if (this.contentCase_ == 5) {
            output.writeMessage(5, (VideoContent) this.content_);
        }

        if (!this.messageId_.isEmpty()) {
            output.writeString(51, this.messageId_);
        }

        if (this.timestamp_ != 0L) {
            output.writeInt64(52, this.timestamp_);
        }

        if (!this.clientId_.isEmpty()) {
            output.writeString(53, this.clientId_);
        }

        if (!this.sessionId_.isEmpty()) {
            output.writeString(54, this.sessionId_);
        }

        if (this.atType_ != ChatMessage.AtType.AtTypeDefault.getNumber()) {
            output.writeEnum(55, this.atType_);
        }

        int i;
        for (i = 0; i < this.atUserIds_.size(); ++i) {
            // One tag per id, matching the parser's one-append-per-tag handling of tag 450.
            output.writeString(56, this.atUserIds_.get(i));
        }

        for (Map.Entry<String, String> entry : this.extra_.entrySet()) {
            // Each entry is written as its own field-100 message, which the parser reads back one
            // at a time under tag 802.
            ExtraEntryHolder.defaultEntry.serializeTo(output, 100, entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, String> entry : this.label_.entrySet()) {
            LabelEntryHolder.defaultEntry.serializeTo(output, 101, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Edits a private ChatMessage; every setter calls copyOnWrite first so a message already
     * returned by build is not changed by later calls.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ChatMessage, Builder> implements ChatMessageOrBuilder {
        public Builder() {
            super(ChatMessage.defaultInstance());
        }

        /**
         * The byte argument lets NEW_BUILDER call this; it is otherwise the same as the
         * no-argument constructor.
         */
        public Builder(byte ignored) {
            this();
        }

        public final Builder setTimestamp(long value) {
            this.copyOnWrite();
            ChatMessage.setTimestamp(this.instance, value);
            return this;
        }

        public final Builder setAtType(ChatMessage.AtType value) {
            this.copyOnWrite();
            ChatMessage.setAtType(this.instance, value);
            return this;
        }

        public final Builder setImage(ImageContent value) {
            this.copyOnWrite();
            ChatMessage.setImage(this.instance, value);
            return this;
        }

        public final Builder setRaw(RawContent value) {
            this.copyOnWrite();
            ChatMessage.setRaw(this.instance, value);
            return this;
        }

        public final Builder setText(TextContent value) {
            this.copyOnWrite();
            ChatMessage.setText(this.instance, value);
            return this;
        }

        public final Builder setVideo(VideoContent value) {
            this.copyOnWrite();
            ChatMessage.setVideo(this.instance, value);
            return this;
        }

        public final Builder setAudio(AudioContent value) {
            this.copyOnWrite();
            ChatMessage.setAudio(this.instance, value);
            return this;
        }

        public final Builder addAtUserIds(Iterable<String> values) {
            this.copyOnWrite();
            ChatMessage.addAtUserIds(this.instance, values);
            return this;
        }

        public final Builder setMessageId(String value) {
            this.copyOnWrite();
            ChatMessage.setMessageId(this.instance, value);
            return this;
        }

        /**
         * Keys already in the map are overwritten by the values given here.
         */
        public final Builder putAllExtra(Map<String, String> values) {
            this.copyOnWrite();
            ChatMessage.mutableExtraMap(this.instance).putAll(values);
            return this;
        }

        public final Builder setClientId(String value) {
            this.copyOnWrite();
            ChatMessage.setClientId(this.instance, value);
            return this;
        }

        /**
         * Same overwrite rule as putAllExtra, for the label map.
         */
        public final Builder putAllLabel(Map<String, String> values) {
            this.copyOnWrite();
            ChatMessage.mutableLabelMap(this.instance).putAll(values);
            return this;
        }

        public final Builder setSessionId(String value) {
            this.copyOnWrite();
            ChatMessage.setSessionId(this.instance, value);
            return this;
        }
    }

    /**
     * Holds the entry template that sizes, writes and parses one label entry as a message with a
     * string key and value, both defaulting to empty; the nested class delays building it until
     * the label map is first used.
     */
    public static final class LabelEntryHolder {
        public static final MapEntryLite<String, String> defaultEntry;

        static {
            WireFormat.FieldType type = WireFormat.FieldType.STRING;
            defaultEntry = MapEntryLite.newDefaultInstance(type, "", type, "");
        }
    }

    /**
     * Same entry template as LabelEntryHolder, used for the extra map under field 100.
     */
    public static final class ExtraEntryHolder {
        public static final MapEntryLite<String, String> defaultEntry;

        static {
            WireFormat.FieldType type = WireFormat.FieldType.STRING;
            defaultEntry = MapEntryLite.newDefaultInstance(type, "", type, "");
        }
    }

    /**
     * Numbers match contentCase_ and the payload field numbers, with DATA_NOT_SET as 0.
     */
    public enum ContentCase implements Internal.EnumLite {
        RAW(1),
        TEXT(2),
        IMAGE(3),
        AUDIO(4),
        VIDEO(5),
        DATA_NOT_SET(0);

        public final int value;

        ContentCase(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number outside 0 to 5.
         */
        public static ChatMessage.ContentCase forNumber(int value) {
            switch (value) {
                case 0:
                    return DATA_NOT_SET;
                case 1:
                    return RAW;
                case 2:
                    return TEXT;
                case 3:
                    return IMAGE;
                case 4:
                    return AUDIO;
                case 5:
                    return VIDEO;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Number 0 is the default and is not written to the wire.
     */
    public enum AtType implements Internal.EnumLite {
        AtTypeDefault(0),
        AtTypeNotAll(1),
        AtTypeAll(2),
        UNRECOGNIZED(-1);

        /**
         * Number-to-constant lookup for the runtime; it only delegates to forNumber.
         */
        public static final Internal.EnumLiteMap<AtType> internalValueMap = new Internal.EnumLiteMap<AtType>() {
            @Override
            public final ChatMessage.AtType findValueByNumber(int number) {
                return ChatMessage.AtType.forNumber(number);
            }
        };
        public final int value;

        AtType(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 0, 1 or 2.
         */
        public static ChatMessage.AtType forNumber(int value) {
            switch (value) {
                case 0:
                    return AtTypeDefault;
                case 1:
                    return AtTypeNotAll;
                case 2:
                    return AtTypeAll;
                default:
                    return null;
            }
        }

        @Override
        public final int getNumber() {
            return this.value;
        }
    }
}
