/*
 * Holds the server's reply to a login: an int32 code as field 1 and two strings, msg and ap, as
 * fields 2 and 3. writeTo and getSerializedSize skip a zero code and empty strings, so an
 * all-default reply encodes to zero bytes. dynamicMethod reads the same three tags back, merges
 * instances and lazily builds one parser from the frozen default instance. The plain Builder is
 * both the builder type and what newBuilder returns, so its setters return it without a cast.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class AuthRet extends GeneratedMessageLite<AuthRet, AuthRet.Builder> {
    public static volatile Parser<AuthRet> PARSER;
    public static final AuthRet DEFAULT_INSTANCE;

    /**
     * Zero is also the wire default, so a reply with code 0 cannot be told apart from one with no
     * code.
     */
    public int code = 0;
    public String msg = "";
    public String ap = "";

    static {
        DEFAULT_INSTANCE = new AuthRet();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AuthRet getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AuthRet> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A negative code is written as a sign-extended 10-byte varint, while 1 to 127 take a
        // single byte.
        if (code != 0) {
            output.writeInt32(1, code);
        }
        if (!msg.isEmpty()) {
            output.writeString(2, msg);
        }
        if (!ap.isEmpty()) {
            output.writeString(3, ap);
        }
    }

    @Override
    public int getSerializedSize() {
        // Size is computed once and memoized. Example: code 200 takes 1 tag byte plus a 2-byte
        // varint, and msg "ok" takes 1+1+2, so 7 bytes.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (code != 0) {
            size += CodedOutputStream.computeInt32Size(1, code);
        }
        if (!msg.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, msg);
        }
        if (!ap.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, ap);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AuthRet();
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
                AuthRet other = (AuthRet) arg1;
                // visitInt takes flags saying whether each code is non-zero, the same presence
                // test writeTo uses.
                this.code = visitor.visitInt(this.code != 0, this.code, other.code != 0, other.code);
                this.msg = visitor.visitString(!this.msg.isEmpty(), this.msg, !other.msg.isEmpty(), other.msg);
                this.ap = visitor.visitString(!this.ap.isEmpty(), this.ap, !other.ap.isEmpty(), other.ap);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 8 is field 1 as a varint (1<<3|0), 18 and 26 are fields 2 and 3 as
                        // length-delimited strings, 0 is end of input, and any other tag is
                        // skipped.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                // readInt32 keeps the low 32 bits of the varint, so a
                                // sign-extended negative code reads back as the same negative
                                // number.
                                this.code = input.readInt32();
                                break;
                            }
                            case 18: {
                                this.msg = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.ap = input.readStringRequireUtf8();
                                break;
                            }
                            default: {
                                // skipField returns false on an end-group tag, which stops the
                                // loop as end of input does.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Failures surface as unchecked exceptions holding the reply read so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Reached also by fall-through once a stream merge ends.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (AuthRet.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AuthRet>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<AuthRet, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite runs before every assignment, so a message already built from this builder
         * keeps its old values.
         */
        public final Builder setCode(int value) {
            copyOnWrite();
            instance.code = value;
            return this;
        }

        /**
         * Null is refused because the encoder and the isEmpty presence tests need a real string;
         * pass "" to clear.
         */
        public final Builder setMsg(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.msg = value;
            return this;
        }

        public final Builder setAp(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.ap = value;
            return this;
        }

    }
}
