/*
 * Carries two scalar settings, a flag and a count, in protobuf-lite form. dynamicMethod handles
 * creation, merging and parsing for the runtime. writeTo and getSerializedSize emit field 1 and
 * then field 2, each skipped when it holds its default of false or 0, so a message with both at
 * default serializes to zero bytes.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class OptionMessage extends
        GeneratedMessageLite<OptionMessage, OptionMessage.Builder> implements
        OptionMessageOrBuilder {
    /**
     * Built lazily in GET_PARSER under double-checked locking; volatile so the published parser is
     * seen fully built.
     */
    public static volatile Parser<OptionMessage> PARSER;
    /**
     * Shared empty message frozen in the static block; builders and the parser start from it.
     */
    public static final OptionMessage DEFAULT_INSTANCE = new OptionMessage();
    public boolean enabled_;
    public int count_;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static OptionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OptionMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static OptionMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Order and skip rules here must match getSerializedSize.
        if (enabled_ != false) {
            output.writeBool(1, enabled_);
        }
        if (count_ != 0) {
            output.writeInt32(2, count_);
        }
    }

    @Override
    public final int getSerializedSize() {
        // Cached after the first call, so the message must not change afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (enabled_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(1, enabled_);
        }
        if (count_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, count_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    OptionMessage, Builder> implements
            OptionMessageOrBuilder {
        public Builder() {
            super(OptionMessage.defaultInstance());
        }

        public Builder(byte ignored) {
            this();
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new OptionMessage();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no list or map fields, so nothing needs freezing.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder((byte) 0);
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                OptionMessage other = (OptionMessage) arg1;
                // In a merge other's value wins only when non-default, so other's false or 0 never
                // clears a true flag or a non-zero count here.
                enabled_ = visitor.visitBoolean(
                        enabled_ != false,
                        enabled_, other.enabled_ != false, other.enabled_);
                count_ = visitor.visitInt(
                        count_ != 0,
                        count_, other.count_ != 0, other.count_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                // Reads until tag 0 or until skipField returns false; a field seen twice keeps its
                // last value.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 8 is 1 << 3 | 0, field 1 as a varint.
                            case 8: {

                                enabled_ = input.readBool();
                                break;
                            }
                            // 16 is 2 << 3 | 0, field 2 as a varint.
                            case 16: {

                                count_ = input.readInt32();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and dropped.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are wrapped because dynamicMethod cannot throw
                        // them; the partly filled message travels with the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE: {
                break;
            }
            case GET_PARSER: {
                // The second check under the lock stops two threads from both creating a parser.
                if (PARSER == null) {
                    synchronized (OptionMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }
}
