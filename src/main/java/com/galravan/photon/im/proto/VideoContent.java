/*
 * Holds a protobuf-lite message describing a video: url, duration, aspectRatio and thumbnailUrl as
 * fields 1 to 4. Each field is written and counted only when it differs from 0 or the empty
 * string, so defaults read back as unset. dynamicMethod serves the lite runtime for instances,
 * builders, merging, parsing and the shared parser. The Builder's setters change a private copy
 * through copyOnWrite and return it as the VideoContentBuilder subclass that NEW_BUILDER creates.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class VideoContent extends GeneratedMessageLite<VideoContent, VideoContent.VideoContentBuilder> {
    public static volatile Parser<VideoContent> PARSER;
    public static final VideoContent DEFAULT_INSTANCE;

    public String url = "";
    public long duration = 0L;
    public float aspectRatio = 0F;
    public String thumbnailUrl = "";

    static {
        // Built once and frozen; builders start from it and GET_DEFAULT_INSTANCE returns it.
        DEFAULT_INSTANCE = new VideoContent();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static VideoContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<VideoContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static VideoContentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!url.isEmpty()) {
            output.writeString(1, url);
        }
        if (duration != 0L) {
            output.writeInt64(2, duration);
        }
        // In Java -0F == 0F, so negative zero is also left out, while NaN differs from 0F and is
        // written.
        if (aspectRatio != 0F) {
            output.writeFloat(3, aspectRatio);
        }
        if (!thumbnailUrl.isEmpty()) {
            output.writeString(4, thumbnailUrl);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; once stored, the size is returned even if the public fields
        // change later.
        if (size != -1) return size;

        size = 0;
        if (!url.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, url);
        }
        if (duration != 0L) {
            size += CodedOutputStream.computeInt64Size(2, duration);
        }
        // A float always costs 5 bytes, tag 29 and four fixed bytes; for comparison url "a" costs
        // 3, tag, length and one byte.
        if (aspectRatio != 0F) {
            size += CodedOutputStream.computeFloatSize(3, aspectRatio);
        }
        if (!thumbnailUrl.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, thumbnailUrl);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VideoContent();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new VideoContentBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                VideoContent other = (VideoContent) arg1;
                // Presence is each field's non-default test, so a merging visitor takes other's
                // value only where it is non-zero or non-empty.
                this.url = visitor.visitString(!this.url.isEmpty(), this.url, !other.url.isEmpty(), other.url);
                this.duration = visitor.visitLong(this.duration != 0L, this.duration, other.duration != 0L, other.duration);
                this.aspectRatio = visitor.visitFloat(this.aspectRatio != 0F, this.aspectRatio, other.aspectRatio != 0F, other.aspectRatio);
                this.thumbnailUrl = visitor.visitString(!this.thumbnailUrl.isEmpty(), this.thumbnailUrl, !other.thumbnailUrl.isEmpty(), other.thumbnailUrl);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Tags are number*8+wireType: 10 is url (1*8+2), 16 is duration (2*8+0),
                        // 29 is aspectRatio (3*8+5) and 34 is thumbnailUrl (4*8+2).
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
                            // Wire type 5 is four little-endian bytes, read as an IEEE float.
                            case 29: {
                                this.aspectRatio = input.readFloat();
                                break;
                            }
                            case 34: {
                                this.thumbnailUrl = input.readStringRequireUtf8();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped; an end-group tag makes skipField
                                // return false and ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors are wrapped in RuntimeException carrying the partly filled message; a
                    // plain IOException is first turned into an InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A completed stream parse falls through to here and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates one shared parser on first
                // use.
                if (PARSER == null) {
                    synchronized (VideoContent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<VideoContent>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Generic over VideoContentBuilder, so each setter is typed to return that subclass.
     */
    public static class Builder extends GeneratedMessageLite.Builder<VideoContent, VideoContentBuilder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final VideoContentBuilder setUrl(String value) {
            // A null url is refused before copyOnWrite, leaving the builder unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.url = value;
            // The cast holds for builders made by NEW_BUILDER, which are VideoContentBuilder
            // instances.
            return (VideoContentBuilder) this;
        }

        /**
         * No range check: any long is stored, and a negative duration is written as a 10-byte
         * varint plus its tag.
         */
        public final VideoContentBuilder setDuration(long value) {
            copyOnWrite();
            instance.duration = value;
            return (VideoContentBuilder) this;
        }

        public final VideoContentBuilder setAspectRatio(float value) {
            copyOnWrite();
            instance.aspectRatio = value;
            return (VideoContentBuilder) this;
        }

        public final VideoContentBuilder setThumbnailUrl(String value) {
            // A null thumbnailUrl is refused, since writeTo and getSerializedSize call isEmpty on
            // it.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.thumbnailUrl = value;
            return (VideoContentBuilder) this;
        }

    }

    /**
     * The same builder under the name newBuilder gives; Builder names it in the messages that hold this one.
     */
    public static final class VideoContentBuilder extends Builder {
    }
}
