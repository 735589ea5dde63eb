/*
 * Pairs a string id (field 1) with an optional nested RawContent payload (field 2) as a
 * protobuf-lite message. The id is present when non-empty, but the payload counts as present
 * whenever the reference is non-null. So writeTo, getSerializedSize and the merge all test the
 * payload for null, and getPayload hides a missing payload behind RawContent's default instance.
 * dynamicMethod parses both fields, merging a repeated payload into the one already read, and
 * builds instances and the parser from the frozen default. The Builder sets either field on a
 * copy.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CustomMessagePacket extends GeneratedMessageLite<CustomMessagePacket, CustomMessagePacket.Builder> {
    public static volatile Parser<CustomMessagePacket> PARSER;
    public static final CustomMessagePacket DEFAULT_INSTANCE;

    public String id = "";
    /**
     * Null means no payload; a non-null but empty RawContent still counts as present and is
     * written.
     */
    public RawContent payload;

    static {
        DEFAULT_INSTANCE = new CustomMessagePacket();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static CustomMessagePacket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CustomMessagePacket> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns the shared default instead of null, so readers need no null test, but this cannot
     * tell an absent payload from an empty one; read the field itself for that.
     */
    public RawContent getPayload() {
        return payload == null ? RawContent.getDefaultInstance() : payload;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!id.isEmpty()) {
            output.writeString(1, id);
        }
        // Presence rests on null, not content, so an empty payload still costs a tag byte and a
        // zero length byte.
        if (payload != null) {
            output.writeMessage(2, getPayload());
        }
    }

    @Override
    public int getSerializedSize() {
        // Memoized on first call. Example: id "m1" takes 1+1+2 bytes and an empty payload 1+1, 6
        // bytes in all; the nested size comes from RawContent's own computation.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!id.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, id);
        }
        if (payload != null) {
            size += CodedOutputStream.computeMessageSize(2, getPayload());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CustomMessagePacket();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CustomMessagePacket other = (CustomMessagePacket) arg1;
                this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                // visitMessage handles the null cases and, when both sides have a payload, lets
                // the visitor combine them.
                this.payload = visitor.visitMessage(this.payload, other.payload);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 10 is the id (field 1, length-delimited) and 18 the payload (field
                        // 2, length-delimited); 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                this.id = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // If a payload was already read, the new one is parsed alone and
                                // then merged onto a builder of the old one, so a payload split
                                // over two field-2 entries ends up combined rather than replaced.
                                RawContent.Builder subBuilder = null;
                                if (payload != null) {
                                    subBuilder = payload.toBuilder();
                                }
                                payload = input.readMessage(RawContent.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(payload);
                                    // buildPartial keeps the merged payload without an
                                    // initialization check.
                                    payload = subBuilder.buildPartial();
                                }
                                break;
                            }
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors are rethrown unchecked together with the partly filled packet.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Also the result of a completed stream merge, reached by fall-through.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (CustomMessagePacket.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<CustomMessagePacket>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<CustomMessagePacket, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.id = value;
            return this;
        }

        /**
         * Null is refused; the given message is stored by reference after copyOnWrite detaches the
         * instance, and from then on it is written even if empty.
         */
        public final Builder setPayload(RawContent value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.payload = value;
            return this;
        }

    }
}
