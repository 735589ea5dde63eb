/*
 * A protobuf lite message holding three int32 values and one byte string under field numbers 1 to
 * 4. Fields equal to 0, or an empty ByteString, are treated as unset: writeTo and
 * getSerializedSize both skip them, so both must keep the same tests and field order for the size
 * to match the bytes. Parsing reads fields in any order, keeps the last value for a repeated field
 * number and skips unknown ones. Builders are RawContentBuilder instances, whose setters call
 * copyOnWrite so an already built message is not altered.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RawContent extends GeneratedMessageLite<RawContent, RawContent.RawContentBuilder> {
    public static volatile Parser<RawContent> PARSER;
    public static final RawContent DEFAULT_INSTANCE;

    public int arg1 = 0;
    public int arg2 = 0;
    /**
     * Never null in normal use: the default is ByteString.EMPTY, setData rejects null and
     * readBytes returns a value, so writeTo and VISIT call isEmpty directly.
     */
    public com.google.protobuf.ByteString data = com.google.protobuf.ByteString.EMPTY;
    public int length = 0;

    static {
        DEFAULT_INSTANCE = new RawContent();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static RawContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RawContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static RawContentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (arg1 != 0) {
            // Zero is skipped because a reader gets 0 for an absent field anyway; a negative value
            // still costs 10 bytes as an int32 varint.
            output.writeInt32(1, arg1);
        }
        if (arg2 != 0) {
            output.writeInt32(2, arg2);
        }
        if (!data.isEmpty()) {
            output.writeBytes(3, data);
        }
        if (length != 0) {
            output.writeInt32(4, length);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; after the first call the cached sum is returned, so a field
        // changed afterwards is not reflected.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (arg1 != 0) {
            size += CodedOutputStream.computeInt32Size(1, arg1);
        }
        if (arg2 != 0) {
            size += CodedOutputStream.computeInt32Size(2, arg2);
        }
        if (!data.isEmpty()) {
            // Example: data of 3 bytes costs 1 tag byte, 1 length byte and the 3 bytes, 5 in all;
            // arg1 = 5 adds 2 more.
            size += CodedOutputStream.computeBytesSize(3, data);
        }
        if (length != 0) {
            size += CodedOutputStream.computeInt32Size(4, length);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RawContent();
            }
            case IS_INITIALIZED: {
                // Non-null means initialized; there are no required fields, so every instance
                // passes.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Nothing to freeze: every field is an int or an immutable ByteString.
                return null;
            }
            case NEW_BUILDER: {
                return new RawContentBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                RawContent other = (RawContent) arg1;
                // Each call passes whether the field differs from its default on both sides, so
                // the visitor treats 0 and empty as unset.
                this.arg1 = visitor.visitInt(this.arg1 != 0, this.arg1, other.arg1 != 0, other.arg1);
                this.arg2 = visitor.visitInt(this.arg2 != 0, this.arg2, other.arg2 != 0, other.arg2);
                this.data = visitor.visitByteString(!this.data.isEmpty(), this.data, !other.data.isEmpty(), other.data);
                this.length = visitor.visitInt(this.length != 0, this.length, other.length != 0, other.length);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // A tag is the field number shifted left 3 plus the wire type: 8 is
                            // field 1 as a varint, 16 field 2, 26 field 3 length-delimited
                            // (3*8+2), 32 field 4.
                            case 8: {
                                this.arg1 = input.readInt32();
                                break;
                            }
                            case 16: {
                                this.arg2 = input.readInt32();
                                break;
                            }
                            case 26: {
                                this.data = input.readBytes();
                                break;
                            }
                            case 32: {
                                this.length = input.readInt32();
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
                    // Wrapped in RuntimeException since dynamicMethod throws no checked
                    // exceptions; setUnfinishedMessage attaches the fields read so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Also reached by fall-through from MERGE_FROM_STREAM, whose parse ends by returning
            // the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the first caller builds the parser under the class lock,
                // later callers read the volatile field.
                if (PARSER == null) {
                    synchronized (RawContent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<RawContent>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<RawContent, RawContentBuilder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final RawContentBuilder setArg1(int value) {
            copyOnWrite();
            instance.arg1 = value;
            // The cast holds only when this object is a RawContentBuilder, which is what
            // NEW_BUILDER creates; a plain Builder would throw ClassCastException here.
            return (RawContentBuilder) this;
        }

        public final RawContentBuilder setArg2(int value) {
            copyOnWrite();
            instance.arg2 = value;
            return (RawContentBuilder) this;
        }

        public final RawContentBuilder setData(com.google.protobuf.ByteString value) {
            // Null is rejected before copyOnWrite, so a failed call leaves the builder untouched.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.data = value;
            return (RawContentBuilder) this;
        }

        public final RawContentBuilder setLength(int value) {
            copyOnWrite();
            instance.length = value;
            return (RawContentBuilder) this;
        }

    }

    /**
     * The same builder under the name newBuilder gives; Builder names it in the messages that hold this one.
     */
    public static final class RawContentBuilder extends Builder {
    }
}
