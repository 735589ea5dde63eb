/*
 * Carries the login request as protobuf-lite fields 1 to 6: application id, token, user id, device
 * id, client info and a string-to-string map of extra values. writeTo and getSerializedSize emit
 * the five strings only when non-empty, then one nested entry message per map pair. dynamicMethod
 * parses the same tags back and builds instances, builders and the parser from the frozen shared
 * default. The extra map starts as a shared empty map, so parsing and the builder both swap in a
 * mutable copy before the first put. MAKE_IMMUTABLE freezes the map when a message is finished.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Auth extends GeneratedMessageLite<Auth, Auth.AuthRequestBuilder> {
    public static volatile Parser<Auth> PARSER;
    public static final Auth DEFAULT_INSTANCE;

    public String appId = "";
    public String token = "";
    public String userId = "";
    public String deviceId = "";
    public String clientInfo = "";
    /**
     * One entry prototype shared by all messages: key and value are strings defaulting to empty,
     * and each pair is encoded with it as its own message under field 6.
     */
    public static final class ExtraDefaultEntryHolder {
        public static final com.google.protobuf.MapEntryLite<String, String> defaultEntry =
                com.google.protobuf.MapEntryLite.<String, String>newDefaultInstance(
                        com.google.protobuf.WireFormat.FieldType.STRING, "",
                        com.google.protobuf.WireFormat.FieldType.STRING, "");
    }
    /**
     * Starts as the shared empty map field; code that adds pairs first replaces it with a mutable
     * copy.
     */
    public com.google.protobuf.MapFieldLite<String, String> extra = com.google.protobuf.MapFieldLite.emptyMapField();

    static {
        DEFAULT_INSTANCE = new Auth();
        // Freezing the default also freezes its extra map through MAKE_IMMUTABLE.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Auth getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Auth> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static AuthRequestBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!appId.isEmpty()) {
            output.writeString(1, appId);
        }
        if (!token.isEmpty()) {
            output.writeString(2, token);
        }
        if (!userId.isEmpty()) {
            output.writeString(3, userId);
        }
        if (!deviceId.isEmpty()) {
            output.writeString(4, deviceId);
        }
        if (!clientInfo.isEmpty()) {
            output.writeString(5, clientInfo);
        }
        // Each map pair becomes a separate field-6 entry, so an empty map writes nothing and two
        // pairs write two entries.
        for (java.util.Map.Entry<String, String> entry : extra.entrySet()) {
            ExtraDefaultEntryHolder.defaultEntry.serializeTo(output, 6, entry.getKey(), entry.getValue());
        }
    }

    @Override
    public int getSerializedSize() {
        // Cached after the first call, since -1 means unset. Example: appId "a1" and token "t"
        // give 1+1+2 plus 1+1+1, so 7 bytes before any map entries.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!appId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, appId);
        }
        if (!token.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, token);
        }
        if (!userId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, userId);
        }
        if (!deviceId.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, deviceId);
        }
        if (!clientInfo.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, clientInfo);
        }
        for (java.util.Map.Entry<String, String> entry : extra.entrySet()) {
            // Adds the tag, length prefix and encoded key and value of each entry, matching what
            // writeTo emits for it.
            size += ExtraDefaultEntryHolder.defaultEntry.computeMessageSize(6, entry.getKey(), entry.getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Auth();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Frozen here so a finished message's map can no longer be changed in place; the
                // string fields need nothing since Java strings cannot change.
                extra.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new AuthRequestBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Auth other = (Auth) arg1;
                this.appId = visitor.visitString(!this.appId.isEmpty(), this.appId, !other.appId.isEmpty(), other.appId);
                this.token = visitor.visitString(!this.token.isEmpty(), this.token, !other.token.isEmpty(), other.token);
                this.userId = visitor.visitString(!this.userId.isEmpty(), this.userId, !other.userId.isEmpty(), other.userId);
                this.deviceId = visitor.visitString(!this.deviceId.isEmpty(), this.deviceId, !other.deviceId.isEmpty(), other.deviceId);
                this.clientInfo = visitor.visitString(!this.clientInfo.isEmpty(), this.clientInfo, !other.clientInfo.isEmpty(), other.clientInfo);
                // visitMap combines both maps, with the visitor deciding how; the string lines
                // above pass non-empty flags so an empty side need not overwrite a set one.
                this.extra = visitor.visitMap(this.extra, other.extra);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tags 10, 18, 26, 34 and 42 are fields 1 to 5 as length-delimited strings
                        // (field<<3|2), 50 is one entry of the map in field 6, and 0 ends the
                        // input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                this.appId = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.token = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.userId = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                this.deviceId = input.readStringRequireUtf8();
                                break;
                            }
                            case 42: {
                                this.clientInfo = input.readStringRequireUtf8();
                                break;
                            }
                            case 50: {
                                // The map may still be the shared immutable empty one, so it is
                                // copied before parseInto adds the pair; a repeated key replaces
                                // the earlier value.
                                if (!extra.isMutable()) {
                                    extra = extra.mutableCopy();
                                }
                                ExtraDefaultEntryHolder.defaultEntry.parseInto(extra, input, extensionRegistry);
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
                    // Errors are rethrown unchecked, carrying whatever fields were read before the
                    // failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A finished stream merge falls through to this case and returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the class builds at most one parser; PARSER is
                // volatile so the second check sees a write made by another thread.
                if (PARSER == null) {
                    synchronized (Auth.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Auth>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<Auth, AuthRequestBuilder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Null is rejected before copyOnWrite, so a failed call leaves the builder unchanged; the
         * cast relies on NEW_BUILDER making an AuthRequestBuilder.
         */
        public final AuthRequestBuilder setAppId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.appId = value;
            return (AuthRequestBuilder) this;
        }

        public final AuthRequestBuilder setToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.token = value;
            return (AuthRequestBuilder) this;
        }

        public final AuthRequestBuilder setUserId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.userId = value;
            return (AuthRequestBuilder) this;
        }

        public final AuthRequestBuilder setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.deviceId = value;
            return (AuthRequestBuilder) this;
        }

        public final AuthRequestBuilder setClientInfo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.clientInfo = value;
            return (AuthRequestBuilder) this;
        }

        /**
         * Copies the map if it is still shared or frozen, then adds every pair, with a key already
         * present taking the new value.
         */
        public final AuthRequestBuilder putAllExtra(java.util.Map<String, String> values) {
            copyOnWrite();
            if (!instance.extra.isMutable()) {
                instance.extra = instance.extra.mutableCopy();
            }
            instance.extra.putAll(values);
            return (AuthRequestBuilder) this;
        }

        /**
         * Key and value are both checked before any copy is made, so a rejected call changes
         * nothing; an existing key is overwritten.
         */
        public final AuthRequestBuilder putExtra(String key, String value) {
            if (key == null || value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            if (!instance.extra.isMutable()) {
                instance.extra = instance.extra.mutableCopy();
            }
            instance.extra.put(key, value);
            return (AuthRequestBuilder) this;
        }

        public final AuthRequestBuilder clearExtra() {
            copyOnWrite();
            // A fresh map rather than MapFieldLite.clear(), which calls itself in this protobuf-lite version.
            instance.extra = com.google.protobuf.MapFieldLite.<String, String>emptyMapField().mutableCopy();
            return (AuthRequestBuilder) this;
        }

    }

    /**
     * The same builder under the name newBuilder gives; Builder names it in the messages that hold this one.
     */
    public static final class AuthRequestBuilder extends Builder {
    }
}
