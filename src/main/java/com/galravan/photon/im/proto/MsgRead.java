/*
 * A protobuf-lite message with four proto3-style scalar fields (id, from and to as UTF-8 strings,
 * time as an int64) and a repeated string field, msgIds, as field 5. writeTo and getSerializedSize
 * skip scalars that hold their default and emit one tagged entry per list element, so both must
 * test the same conditions. The repeated list is frozen when the message is made immutable, and it
 * is replaced by a mutable copy whenever parsing or the builder needs to add to a frozen one.
 * Builders are created as the MsgReadBuilder subclass, which the builder's setters return by cast.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class MsgRead extends GeneratedMessageLite<MsgRead, MsgRead.MsgReadBuilder> {
    public static volatile Parser<MsgRead> PARSER;
    public static final MsgRead DEFAULT_INSTANCE;

    /**
     * The string fields default to empty and must never be null, since writing, sizing and VISIT
     * all call isEmpty on them.
     */
    public String id = "";
    public String from = "";
    public String to = "";
    public long time = 0L;
    /**
     * Starts as the shared empty list; code that adds to it first checks isModifiable and copies
     * if needed.
     */
    public com.google.protobuf.Internal.ProtobufList<String> msgIds = emptyProtobufList();

    static {
        DEFAULT_INSTANCE = new MsgRead();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static MsgRead getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MsgRead> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static MsgReadBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!id.isEmpty()) {
            output.writeString(1, id);
        }
        // Scalars are written in field order and only when they are not the default, matching the
        // size tests below.
        if (!from.isEmpty()) {
            output.writeString(2, from);
        }
        if (!to.isEmpty()) {
            output.writeString(3, to);
        }
        if (time != 0L) {
            output.writeInt64(4, time);
        }
        // Each element is written with its own tag 5, empty strings included, so the order of the
        // list is kept and empty entries survive.
        for (int i = 0; i < msgIds.size(); i++) {
            output.writeString(5, msgIds.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!id.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, id);
        }
        if (!from.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, from);
        }
        if (!to.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, to);
        }
        if (time != 0L) {
            size += CodedOutputStream.computeInt64Size(4, time);
        }
        {
            // Each element costs its length prefix plus its bytes, with the tag counted once per
            // element below.
            int dataSize = 0;
            for (int i = 0; i < msgIds.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(msgIds.get(i));
            }
            size += dataSize;
            // Tag 42 (field 5, length-delimited) fits in one byte, so each element adds 1.
            // Example: ["ab", "c"] gives 3 + 2 = 5 data bytes plus 2 tag bytes, 7 in total.
            size += 1 * msgIds.size();
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MsgRead();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list so that the frozen default instance, and any message frozen the
                // same way, cannot be changed through it.
                msgIds.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                // Builders are created as MsgReadBuilder, so the casts in the Builder setters hold
                // for builders obtained from newBuilder or toBuilder.
                return new MsgReadBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                MsgRead other = (MsgRead) arg1;
                this.id = visitor.visitString(!this.id.isEmpty(), this.id, !other.id.isEmpty(), other.id);
                this.from = visitor.visitString(!this.from.isEmpty(), this.from, !other.from.isEmpty(), other.from);
                this.to = visitor.visitString(!this.to.isEmpty(), this.to, !other.to.isEmpty(), other.to);
                // The long time counts as present only when it is nonzero, like the strings, which
                // count only when non-empty.
                this.time = visitor.visitLong(this.time != 0L, this.time, other.time != 0L, other.time);
                // visitList receives no presence flags; the visitor decides how the two lists
                // combine.
                this.msgIds = visitor.visitList(this.msgIds, other.msgIds);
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
                            // Tags 10, 18, 26 and 42 are fields 1, 2, 3 and 5 as length-delimited
                            // data (field << 3 | 2), and 32 is field 4 as a varint (4 << 3 | 0).
                            case 10: {
                                this.id = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                this.from = input.readStringRequireUtf8();
                                break;
                            }
                            case 26: {
                                this.to = input.readStringRequireUtf8();
                                break;
                            }
                            case 32: {
                                this.time = input.readInt64();
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();
                                // The list may still be the shared empty list or a frozen one, so
                                // it is copied before the first add; later elements from the same
                                // stream reuse that copy.
                                if (!msgIds.isModifiable()) {
                                    msgIds = mutableCopy(msgIds);
                                }
                                msgIds.add(s);
                                break;
                            }
                            default: {
                                // Fields this class does not know are skipped; a false result,
                                // from an end-group tag, ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors are rethrown unchecked, with the partly read message, including any
                    // msgIds added so far.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // A successful parse falls through to this case, so the call returns the default
            // instance while the parsed data stays on this.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: the lock makes sure that only one parser is built, and
                // the volatile read keeps later calls lock-free.
                if (PARSER == null) {
                    synchronized (MsgRead.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<MsgRead>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static class Builder extends GeneratedMessageLite.Builder<MsgRead, MsgReadBuilder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final MsgReadBuilder setId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // copyOnWrite runs before the field is set, so the change lands on the builder's
            // private copy.
            copyOnWrite();
            instance.id = value;
            // The cast holds because builders made through newBuilder and toBuilder are
            // MsgReadBuilder instances.
            return (MsgReadBuilder) this;
        }

        public final MsgReadBuilder setFrom(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.from = value;
            return (MsgReadBuilder) this;
        }

        public final MsgReadBuilder setTo(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            instance.to = value;
            return (MsgReadBuilder) this;
        }

        public final MsgReadBuilder setTime(long value) {
            // Zero is accepted but counts as unset: writeTo then omits field 4 entirely.
            copyOnWrite();
            instance.time = value;
            return (MsgReadBuilder) this;
        }

        public final MsgReadBuilder addAllMsgIds(Iterable<String> values) {
            copyOnWrite();
            // After copyOnWrite the instance's list may still be the shared or a frozen list, so
            // it is copied before elements are appended.
            if (!instance.msgIds.isModifiable()) {
                instance.msgIds = mutableCopy(instance.msgIds);
            }
            // Appends in iteration order after the existing elements; earlier msgIds are kept, not
            // replaced.
            com.google.protobuf.AbstractMessageLite.addAll(values, instance.msgIds);
            return (MsgReadBuilder) this;
        }

    }

    /**
     * The same builder under the name newBuilder gives; Builder names it in the messages that hold this one.
     */
    public static final class MsgReadBuilder extends Builder {
    }
}
