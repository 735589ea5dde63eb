/*
 * A protobuf-lite message with three proto3-style fields: an int32 code as field 1, and two UTF-8
 * strings, message and apAddress, as fields 2 and 3. A field equal to its default (0 or empty) is
 * neither written nor counted, so writeTo and getSerializedSize must test the same conditions to
 * agree. The builder changes its own copy of the message through copyOnWrite. Parsing, merging and
 * parser creation run through the dynamicMethod switch called by the GeneratedMessageLite base
 * class.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Disconnect extends GeneratedMessageLite<Disconnect, Disconnect.Builder> {
    public static volatile Parser<Disconnect> PARSER;
    public static final Disconnect DEFAULT_INSTANCE;

    /**
     * The defaults match the zero values that writeTo skips, so a message with all three fields
     * unset serializes to zero bytes.
     */
    public int code = 0;
    public String message = "";
    public String apAddress = "";

    static {
        DEFAULT_INSTANCE = new Disconnect();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Disconnect getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Disconnect> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each test must match the one in getSerializedSize; if they differ, the stored size no
        // longer matches the bytes written.
        if (code != 0) {
            output.writeInt32(1, code);
        }
        if (!message.isEmpty()) {
            output.writeString(2, message);
        }
        if (!apAddress.isEmpty()) {
            output.writeString(3, apAddress);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means no size has been stored yet; after the first call the cached value is returned
        // without recounting.
        if (size != -1) return size;

        size = 0;
        // Example: code 5 and message "ok" cost 2 bytes (tag 8 and value 5) plus 4 bytes (tag 18,
        // length 2, two chars), 6 in total. A negative code is written as a 10-byte varint, so it
        // costs 11 bytes.
        if (code != 0) {
            size += CodedOutputStream.computeInt32Size(1, code);
        }
        if (!message.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, message);
        }
        if (!apAddress.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, apAddress);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Disconnect();
            }
            case IS_INITIALIZED: {
                // A non-null result means initialized; none of the three fields is required.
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
                Disconnect other = (Disconnect) arg1;
                // Each field is passed with a presence flag for both sides, taken as "not the
                // default value", so the visitor can choose by presence; a field set to 0 or ""
                // therefore looks absent.
                this.code = visitor.visitInt(this.code != 0, this.code, other.code != 0, other.code);
                this.message = visitor.visitString(!this.message.isEmpty(), this.message, !other.message.isEmpty(), other.message);
                this.apAddress = visitor.visitString(!this.apAddress.isEmpty(), this.apAddress, !other.apAddress.isEmpty(), other.apAddress);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number shifted left 3 bits, plus the wire type: 8 is
                        // field 1 as a varint, and 18 and 26 are fields 2 and 3 as
                        // length-delimited data.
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
                                // Bytes that are not valid UTF-8 make this throw
                                // InvalidProtocolBufferException, which the catch below wraps.
                                this.message = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.apAddress = input.readStringRequireUtf8();
                                break;
                            }
                            default: {
                                // Fields this class does not know are skipped rather than failing;
                                // a false result (an end-group tag) ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Failures leave as unchecked exceptions that carry the partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A successful parse falls through to here, so MERGE_FROM_STREAM returns the default
            // instance while the read fields stay on this.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation: the volatile field is read without the lock, and
                // the lock ensures at most one parser is built.
                if (PARSER == null) {
                    synchronized (Disconnect.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Disconnect>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<Disconnect, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setCode(int value) {
            // copyOnWrite comes before every write so the change lands on the builder's own copy
            // and not on a message that is already shared.
            copyOnWrite();
            instance.code = value;
            return this;
        }

        public final Builder setMessage(String value) {
            // Null is refused here because writeTo, getSerializedSize and VISIT all call isEmpty
            // on this field.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.message = value;
            return this;
        }

        public final Builder setApAddress(String value) {
            // Same null check as setMessage; a null apAddress would fail later in isEmpty during
            // writing or sizing.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.apAddress = value;
            return this;
        }

    }
}
