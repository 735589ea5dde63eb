/*
 * Holds an audio message's URL and duration as a protobuf-lite message. The url is field 1 and the
 * duration is field 2, an int64. writeTo and getSerializedSize encode only non-default fields, so
 * an empty url or zero duration stays off the wire and reads back as the same default.
 * dynamicMethod answers the runtime's requests for instances, merging, stream parsing and the
 * parser. The builders change a copy of the instance. A shared immutable default instance, made in
 * the static block, is the source of newBuilder, parser and every parse.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class AudioContent extends GeneratedMessageLite<AudioContent, AudioContent.AudioContentBuilder> {
    /**
     * Created lazily on the first GET_PARSER request; volatile so the double-checked lock there
     * hands a fully built parser to other threads.
     */
    public static volatile Parser<AudioContent> PARSER;
    public static final AudioContent DEFAULT_INSTANCE;

    public String url = "";
    public long duration = 0L;

    static {
        DEFAULT_INSTANCE = new AudioContent();
        // Frozen before use, so builders started from it copy it instead of changing it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static AudioContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AudioContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The runtime answers toBuilder through NEW_BUILDER, so this yields an AudioContentBuilder
     * seeded with the empty default.
     */
    public static AudioContentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields equal to their defaults are skipped, the same test getSerializedSize uses, so
        // both agree on the bytes.
        if (!url.isEmpty()) {
            output.writeString(1, url);
        }
        if (duration != 0L) {
            output.writeInt64(2, duration);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the first call stores the total and later calls return
        // it. Example: url "abc" costs 1 tag byte, 1 length byte and 3 bytes of text, 5 in all,
        // and duration 1000 costs 1 tag byte plus a 2-byte varint, giving 8.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!url.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, url);
        }
        if (duration != 0L) {
            size += CodedOutputStream.computeInt64Size(2, duration);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AudioContent();
            }
            // Returns the default instance for any message; no field here is checked for being
            // set.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new AudioContentBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AudioContent other = (AudioContent) arg1;
                // Each flag tells the visitor whether that side holds a non-default value, so a
                // merge can keep the current value when the other side is empty.
                this.url = visitor.visitString(!this.url.isEmpty(), this.url, !other.url.isEmpty(), other.url);
                this.duration = visitor.visitLong(this.duration != 0L, this.duration, other.duration != 0L, other.duration);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number shifted left 3 bits plus the wire type: 10 is
                        // field 1 length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), and 0
                        // means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                this.url = input.readStringRequireUtf8();
                                break;
                            }
                            case 16: {
                                this.duration = input.readInt64();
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
                    // Parse errors leave the method as unchecked exceptions carrying this partly
                    // filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // After a stream merge, control falls through to here and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (AudioContent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AudioContent>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<AudioContent, AudioContentBuilder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite runs before the write so an instance already returned by build keeps its
         * value; the cast relies on NEW_BUILDER making an AudioContentBuilder.
         */
        public final AudioContentBuilder setUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.url = value;
            return (AudioContentBuilder) this;
        }

        public final AudioContentBuilder setDuration(long value) {
            copyOnWrite();
            instance.duration = value;
            return (AudioContentBuilder) this;
        }

    }

    /**
     * The same builder under the name newBuilder gives; Builder names it in the messages that hold this one.
     */
    public static final class AudioContentBuilder extends Builder {
    }
}
