/*
 * A protobuf-lite message with an int32 count at field 1 and a string to int64 map at field 2. It
 * follows the same dispatch pattern as CounterMap. Parsing fills count_ and counts_, writeTo and
 * getSerializedSize encode them, and a zero count is left off the wire, as for a proto3 default.
 * The immutable DEFAULT_INSTANCE is shared and is the starting point for the builder and the
 * lazily created parser.
 */
package com.galravan.photon.im.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class CounterReport extends
        GeneratedMessageLite<CounterReport, CounterReport.CounterReportBuilder> implements
        CounterReportOrBuilder {

    /**
     * During a merge, this is OR-ed with the other message's bits and is not otherwise set in this
     * class.
     */
    public int bitField0;
    /**
     * Zero is treated as unset: it is neither written nor taken over during a merge.
     */
    public int count_;


    public static final class CountsDefaultEntryHolder {
        public static final MapEntryLite<
                String, Long> defaultEntry =
                MapEntryLite
                        . <String, Long>newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.INT64,
                        0L);
    }
    public MapFieldLite<
            String, Long> counts_ =
            MapFieldLite.emptyMapField();


    public static final CounterReport DEFAULT_INSTANCE;
    static {
        CounterReport defaultInstance = new CounterReport();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static CounterReport getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CounterReport> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CounterReport();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                counts_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new CounterReportBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CounterReport other = (CounterReport) arg1;
                // The nonzero flags act as presence. In a merge, a count of 3 stays 3 when other
                // has 0, and becomes 5 when other has 5.
                count_ = visitor.visitInt(count_ != 0, count_,
                        other.count_ != 0, other.count_);
                counts_= visitor.visitMap(counts_, other.counts_);
                // Bit fields are combined only for the merge visitor; other visitors leave them as
                // they are.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;


                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                // Reads tags until the end of input (tag 0), or until skipField returns false at a
                // group end tag.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                             // 8 is (field 1 << 3) | wire type 0, varint.
                             case 8: {

                                // If field 1 appears more than once, the last value read wins.
                                count_ = input.readInt32();

                                break;
                            }
                            // 18 is (field 2 << 3) | wire type 2; the map is copied before the
                            // first insert because it may still be the shared immutable empty
                            // field.
                            case 18: {
                                if (!counts_.isMutable()) {
                                    counts_ = counts_.mutableCopy();
                                }
                                CountsDefaultEntryHolder.defaultEntry.parseInto(counts_, input, extensionRegistry);
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and not kept.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked, with the partly parsed message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM falls through into this case and returns DEFAULT_INSTANCE once
            // parsing stops.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so only one parser is built.
                if (PARSER == null) {    synchronized (CounterReport.class) {
                    if (PARSER == null) {
                        PARSER =
                                new DefaultInstanceBasedParser<CounterReport>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }




    @java.lang.Override
    public void writeTo(CodedOutputStream output)
            throws IOException {

        // A zero count is skipped, so a message with count 0 and an empty map serializes to zero
        // bytes.
        if (count_ != 0) {
            output.writeInt32(1, count_);
        }
        for (Map.Entry<String, Long> entry
                : counts_.entrySet()) {
            CountsDefaultEntryHolder.defaultEntry.serializeTo(output, 2, entry.getKey(),entry.getValue());
        }

    }

    @java.lang.Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached size of -1 means not computed; otherwise the memoized total is returned.
        if (size != -1) return size;

        size = 0;
        if (count_ != 0) {
            // This counts the tag byte plus the varint: a count of 5 takes 2 bytes, while a
            // negative count is sign-extended to a 10-byte varint, 11 bytes in all.
            size += CodedOutputStream
                    .computeInt32Size(1, count_);
        }
        for (Map.Entry<String, Long> entry
                : counts_.entrySet()) {
            // Each map entry adds its tag, its length prefix and its encoded key and value.
            size += CountsDefaultEntryHolder.defaultEntry.computeMessageSize(2, entry.getKey(),entry.getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }


    public static volatile Parser<CounterReport> PARSER;

    /**
     * Protobuf type {@code CounterReport}
     */
    public static final class CounterReportBuilder extends
            GeneratedMessageLite.Builder<
                    CounterReport, CounterReportBuilder> implements
            CounterReportOrBuilder {
        public CounterReportBuilder() {
            // The builder begins as a copy of the empty default message.
            super(DEFAULT_INSTANCE);
        }


    }
}
