/*
 * A protobuf lite message of five strings and two int64 values under field numbers 1 to 7. writeTo
 * and getSerializedSize walk the fields in the same order with the same tests, omitting empty
 * strings and zero longs, so the memoized size matches the bytes written. Parsing fills the public
 * fields from a CodedInputStream, rejects strings that are not valid UTF-8 and skips field numbers
 * it does not know. The Builder setters refuse null strings and call copyOnWrite before each
 * assignment, and newBuilder obtains a Builder via NEW_BUILDER in dynamicMethod.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RecallGroupMessagePacket extends GeneratedMessageLite<RecallGroupMessagePacket, RecallGroupMessagePacket.Builder> {
    public static volatile Parser<RecallGroupMessagePacket> PARSER;
    public static final RecallGroupMessagePacket DEFAULT_INSTANCE;

    /**
     * All string fields start empty rather than null, and the setters refuse null, so isEmpty can
     * be called without a null check.
     */
    public String id = "";
    public String from = "";
    public String to = "";
    /**
     * A 0 here is the same as unset: it is neither written nor counted in the size.
     */
    public long time = 0L;
    public String notic = "";
    public String msgId = "";
    public long seq = 0L;

    static {
        DEFAULT_INSTANCE = new RecallGroupMessagePacket();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RecallGroupMessagePacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RecallGroupMessagePacket> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!id.isEmpty()) {
            output.writeString(1, id);
        }
        if (!from.isEmpty()) {
            output.writeString(2, from);
        }
        if (!to.isEmpty()) {
            output.writeString(3, to);
        }
        // Negative int64 values take the full 10-byte varint plus one tag byte, 11 bytes in all.
        if (time != 0L) {
            output.writeInt64(4, time);
        }
        if (!notic.isEmpty()) {
            output.writeString(5, notic);
        }
        if (!msgId.isEmpty()) {
            output.writeString(6, msgId);
        }
        if (seq != 0L) {
            output.writeInt64(7, seq);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The library starts memoizedSerializedSize at -1; once set, later field changes are not
        // seen by this method.
        if (size != -1) return size;

        size = 0;
        if (!id.isEmpty()) {
            // computeStringSize counts tag, length prefix and UTF-8 bytes: id "ab" gives 1 + 1 + 2
            // = 4.
            size += CodedOutputStream.computeStringSize(1, id);
        }
        if (!from.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, from);
        }
        if (!to.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, to);
        }
        if (time != 0L) {
            size += CodedOutputStream.computeInt64Size(4, time);
        }
        if (!notic.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, notic);
        }
        if (!msgId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, msgId);
        }
        if (seq != 0L) {
            // seq 1 adds 2 bytes: one tag byte and a one-byte varint.
            size += CodedOutputStream.computeInt64Size(7, seq);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RecallGroupMessagePacket();
            }
            case IS_INITIALIZED: {
                // Non-null reports initialized; with no required fields no instance fails this
                // check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // No field holds a mutable collection, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RecallGroupMessagePacket other = (RecallGroupMessagePacket) arg1;
                // Presence flags are non-emptiness for strings and non-zero for longs; the visitor
                // picks each resulting value from them, so an empty string in other never counts
                // as set.
                this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                this.from = visitor.visitString(!this.from.isEmpty(), this.from, !other.from.isEmpty(), other.from);
                this.to = visitor.visitString(!this.to.isEmpty(), this.to, !other.to.isEmpty(), other.to);
                this.time = visitor.visitLong(this.time != 0L, this.time, other.time != 0L, other.time);
                this.notic = visitor.visitString(!this.notic.isEmpty(), this.notic, !other.notic.isEmpty(), other.notic);
                this.msgId = visitor.visitString(!this.msgId.isEmpty(), this.msgId, !other.msgId.isEmpty(), other.msgId);
                this.seq = visitor.visitLong(this.seq != 0L, this.seq, other.seq != 0L, other.seq);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is field number times 8 plus wire type; 0 means end of input and
                        // stops the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10, 18, 26, 42 and 50 are fields 1, 2, 3, 5 and 6 with wire type 2
                            // (length-delimited); 32 and 56 are fields 4 and 7 as varints.
                            case 10: {
                                // Throws InvalidProtocolBufferException if the bytes are not valid
                                // UTF-8, which the catch below wraps.
                                this.id = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.from = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.to = input.readStringRequireUtf8();
                                break;
                            }
                            case 32: {
                                this.time = input.readInt64();
                                break;
                            }
                            case 42: {
                                this.notic = input.readStringRequireUtf8();
                                break;
                            }
                            case 50: {
                                this.msgId = input.readStringRequireUtf8();
                                break;
                            }
                            case 56: {
                                this.seq = input.readInt64();
                                break;
                            }
                            default: {
                                // skipField returns false on an end-group tag; any other unknown
                                // field is dropped and reading continues.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error travels
                    // inside a RuntimeException with the partly filled message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain IOException is first turned into InvalidProtocolBufferException, so
                    // callers see one exception type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // After MERGE_FROM_STREAM completes, control falls through to this case, so parsing
            // returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lock on the class: PARSER is volatile, so one parser is created
                // and all threads see it.
                if (PARSER == null) {
                    synchronized (RecallGroupMessagePacket.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<RecallGroupMessagePacket>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<RecallGroupMessagePacket, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setId(String value) {
            // Null is checked before copyOnWrite, so a refused value leaves the builder's message
            // unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.id = value;
            return this;
        }

        public final Builder setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.from = value;
            return this;
        }

        public final Builder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.to = value;
            return this;
        }

        /**
         * Any long is accepted; 0 makes the field unset on the wire.
         */
        public final Builder setTime(long value) {
            copyOnWrite();
            instance.time = value;
            return this;
        }

        public final Builder setNotic(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.notic = value;
            return this;
        }

        public final Builder setMsgId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.msgId = value;
            return this;
        }

        public final Builder setSeq(long value) {
            copyOnWrite();
            instance.seq = value;
            return this;
        }

    }
}
