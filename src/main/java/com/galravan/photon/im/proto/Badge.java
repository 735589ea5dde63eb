/*
 * Wraps a single int32 count as protobuf-lite field 1, following the same pattern as the other
 * messages. There is a frozen default instance, and writeTo and getSerializedSize leave out a zero
 * count. dynamicMethod parses tag 8 and builds instances and the parser, and the Builder's setter
 * writes to a copy. A count of 0 therefore encodes to an empty message and parses back as 0.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Badge extends GeneratedMessageLite<Badge, Badge.Builder> {
    public static volatile Parser<Badge> PARSER;
    public static final Badge DEFAULT_INSTANCE;

    /**
     * Any int is accepted; negatives cost 10 bytes on the wire, as for other int32 fields.
     */
    public int count = 0;

    static {
        DEFAULT_INSTANCE = new Badge();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Badge getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Badge> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (count != 0) {
            output.writeInt32(1, count);
        }
    }

    @Override
    public int getSerializedSize() {
        // Memoized after the first call. Example: count 5 costs 1 tag byte and 1 value byte, 2 in
        // all; count 300 needs a 2-byte varint, 3 in all.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (count != 0) {
            size += CodedOutputStream.computeInt32Size(1, count);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Badge();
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
                Badge other = (Badge) arg1;
                // The non-zero flags mark which side carries a value, so a merge from a zero count
                // can keep the current one.
                this.count = visitor.visitInt(this.count != 0, this.count, other.count != 0, other.count);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 8 is field 1 as a varint; a later tag 8 in the same input overwrites
                        // the earlier count.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                this.count = input.readInt32();
                                break;
                            }
                            default: {
                                // Unrecognised tags are skipped, and an end-group tag ends the
                                // loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors become unchecked exceptions carrying the partly read message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking with the volatile field creates the parser at most once.
                if (PARSER == null) {
                    synchronized (Badge.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Badge>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<Badge, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Copies the instance first if a built message still shares it, so earlier results keep
         * their count.
         */
        public final Builder setCount(int value) {
            copyOnWrite();
            instance.count = value;
            return this;
        }

    }
}
