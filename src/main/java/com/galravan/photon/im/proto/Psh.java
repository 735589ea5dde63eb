/*
 * A protobuf lite message with no fields: it writes zero bytes, reports a serialized size of zero
 * and, when parsed, skips every field it meets. The static default instance is frozen once at
 * class load and backs getDefaultInstance, parser and newBuilder. All three route through
 * dynamicMethod, the single switch the library calls for creation, merging, parsing and parser
 * lookup. The parser is created lazily on first request and then reused.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Psh extends GeneratedMessageLite<Psh, Psh.Builder> {
    /**
     * Written once under the class lock in GET_PARSER; volatile so other threads see the finished
     * parser without locking.
     */
    public static volatile Parser<Psh> PARSER;
    public static final Psh DEFAULT_INSTANCE;


    static {
        DEFAULT_INSTANCE = new Psh();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Psh getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Psh> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks the size as not yet computed; later calls return the cached value.
        if (size != -1) return size;

        size = 0;
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Psh();
            }
            case IS_INITIALIZED: {
                // Any non-null result reads as initialized; with no required fields every instance
                // passes.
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
                Psh other = (Psh) arg1;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // skipField discards unknown data and returns false on an
                                // end-group tag, which also stops parsing.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped unchecked because dynamicMethod declares no checked exceptions; the
                    // partial message rides along.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // MERGE_FROM_STREAM has no return, so after parsing it falls through here and returns
            // the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (Psh.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Psh>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<Psh, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
