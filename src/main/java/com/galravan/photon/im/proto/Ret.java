/*
 * Holds a protobuf-lite message with an int32 code, a string msg and an int64 ts as fields 1, 2
 * and 3. A field equal to 0 or to the empty string is neither written nor counted, so it reads
 * back the same as an unset field. dynamicMethod is the single entry the lite runtime calls to
 * create instances and builders, merge, parse and hand out the shared parser. The Builder works on
 * a private copy of the message, made by copyOnWrite before each set.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Ret extends GeneratedMessageLite<Ret, Ret.Builder> {
    public static volatile Parser<Ret> PARSER;
    public static final Ret DEFAULT_INSTANCE;

    public int code = 0;
    public String msg = "";
    public long ts = 0L;

    static {
        // Built once and frozen by makeImmutable; builders start from it and GET_DEFAULT_INSTANCE
        // returns it, so it is shared by every caller.
        DEFAULT_INSTANCE = new Ret();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Ret getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Ret> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order and only when non-default; for code 5 this writes
        // tag byte 8 and then the varint 5.
        if (code != 0) {
            output.writeInt32(1, code);
        }
        if (!msg.isEmpty()) {
            output.writeString(2, msg);
        }
        if (ts != 0L) {
            output.writeInt64(3, ts);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; once stored, the cached value is returned even if the
        // public fields change afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each term counts tag plus payload: code 5 costs 2 bytes, msg "ok" costs 1 tag, 1 length
        // and 2 data bytes, 4 in all, and a negative code takes 10 varint bytes plus the tag.
        if (code != 0) {
            size += CodedOutputStream.computeInt32Size(1, code);
        }
        if (!msg.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, msg);
        }
        if (ts != 0L) {
            size += CodedOutputStream.computeInt64Size(3, ts);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Ret();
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
                Ret other = (Ret) arg1;
                // The presence flags are the non-default tests, so a merging visitor takes other's
                // value only when it is non-zero or non-empty.
                this.code = visitor.visitInt(this.code != 0, this.code, other.code != 0, other.code);
                this.msg = visitor.visitString(!this.msg.isEmpty(), this.msg, !other.msg.isEmpty(), other.msg);
                this.ts = visitor.visitLong(this.ts != 0L, this.ts, other.ts != 0L, other.ts);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag packs field number and wire type as number*8+type: 8 is field 1
                        // varint, 18 is field 2 length-delimited, 24 is field 3 varint, and 0
                        // means end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                this.code = input.readInt32();
                                break;
                            }
                            case 18: {
                                this.msg = input.readStringRequireUtf8();
                                break;
                            }
                            case 24: {
                                this.ts = input.readInt64();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are wrapped in RuntimeException with the partly filled message
                    // attached; any other IOException is first turned into an
                    // InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // After a normal end of input the stream case falls through to here, so that call
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER builds one shared parser lazily;
                // the inner check stops two threads that both saw null from each making one.
                if (PARSER == null) {
                    synchronized (Ret.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Ret>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<Ret, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite runs before each change, so the builder edits its own copy and never the
         * shared default instance.
         */
        public final Builder setCode(int value) {
            copyOnWrite();
            instance.code = value;
            return this;
        }

        public final Builder setMsg(String value) {
            // A null msg is refused before any copy, since writeTo and getSerializedSize call
            // msg.isEmpty().
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.msg = value;
            return this;
        }

        public final Builder setTs(long value) {
            copyOnWrite();
            instance.ts = value;
            return this;
        }

    }
}
