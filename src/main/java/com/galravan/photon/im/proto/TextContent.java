/*
 * Holds a protobuf-lite message with one string, text, as field 1; an empty text is not written,
 * so it reads back as unset. dynamicMethod serves the lite runtime, and its NEW_BUILDER case
 * creates a TextContentBuilder, the subclass of Builder that the type parameters name. Setters
 * change a private copy of the message through copyOnWrite and return the builder cast to
 * TextContentBuilder.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextContent extends GeneratedMessageLite<TextContent, TextContent.TextContentBuilder> {
    public static volatile Parser<TextContent> PARSER;
    public static final TextContent DEFAULT_INSTANCE;

    public String text = "";

    static {
        // Built once and frozen; builders start from it and GET_DEFAULT_INSTANCE returns it.
        DEFAULT_INSTANCE = new TextContent();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TextContent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TextContent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static TextContentBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // For text "hi" this writes tag byte 10, the length 2 and the two UTF-8 bytes.
        if (!text.isEmpty()) {
            output.writeString(1, text);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; later calls return the stored size even if text has changed
        // since.
        if (size != -1) return size;

        size = 0;
        if (!text.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, text);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TextContent();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new TextContentBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TextContent other = (TextContent) arg1;
                // Presence is the non-empty test, so a merging visitor takes other's text only
                // when it is non-empty.
                this.text = visitor.visitString(!this.text.isEmpty(), this.text, !other.text.isEmpty(), other.text);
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
                            // Tag 10 is field 1 with wire type 2 (1*8+2); readStringRequireUtf8
                            // rejects bytes that are not valid UTF-8 with a parse error.
                            case 10: {
                                this.text = input.readStringRequireUtf8();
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
                    synchronized (TextContent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<TextContent>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Builder is generic over TextContentBuilder, so its setters are typed to return that
     * subclass.
     */
    public static class Builder extends GeneratedMessageLite.Builder<TextContent, TextContentBuilder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final TextContentBuilder setText(String value) {
            // A null text is refused before copyOnWrite, leaving the builder unchanged.
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.text = value;
            // The cast holds for builders made by NEW_BUILDER, which are TextContentBuilder
            // instances.
            return (TextContentBuilder) this;
        }

    }

    /**
     * The same builder under the name newBuilder gives; Builder names it in the messages that hold this one.
     */
    public static final class TextContentBuilder extends Builder {
    }
}
