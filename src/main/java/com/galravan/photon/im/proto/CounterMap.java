/*
 * A protobuf-lite message with one map field, number 2, from string keys to int64 counts.
 * dynamicMethod is the single entry point the lite runtime calls to create instances and builders,
 * freeze, merge, parse from a stream and get the parser. writeTo and getSerializedSize encode each
 * map entry as a length-delimited field 2 entry. The immutable DEFAULT_INSTANCE is shared, and
 * both the builder and the lazily created parser start from it.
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

public final class CounterMap extends
        GeneratedMessageLite<CounterMap, CounterMap.CounterMapBuilder> implements
        CounterMapOrBuilder {

    /**
     * Describes how one map entry is encoded: a string key defaulting to "" and an int64 value
     * defaulting to 0L. Parsing and serializing both go through it.
     */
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
    /**
     * Starts as the shared empty map field, which is not mutable, so it has to be copied before
     * anything is inserted.
     */
    public MapFieldLite<
            String, Long> counts_ =
            MapFieldLite.emptyMapField();


    public static final CounterMap DEFAULT_INSTANCE;

    static {
        // Frozen during static init so the one shared default can never be changed through any
        // reference.
        CounterMap defaultInstance = new CounterMap();
        defaultInstance.makeImmutable();
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static CounterMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CounterMap> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CounterMap();
            }
            // Returns a non-null value for every instance; the map field has no required contents
            // to check.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // After this, the map rejects changes until it is replaced by mutableCopy.
                counts_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new CounterMapBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                CounterMap other = (CounterMap) arg1;
                // The visitor combines the two maps; in a merge, entries from other are added to
                // this one.
                counts_= visitor.visitMap(counts_, other.counts_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until the end of input (tag 0), or until skipField returns false at a
                // group end tag.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                             // 18 is (field 2 << 3) | wire type 2, length-delimited; each
                             // occurrence holds one map entry.
                             case 18: {
                                // Copy-on-write: the first entry parsed replaces the shared
                                // immutable map with a private mutable copy.
                                if (!counts_.isMutable()) {
                                    counts_ = counts_.mutableCopy();
                                }
                                CountsDefaultEntryHolder.defaultEntry.parseInto(counts_, input, extensionRegistry);
                                break;
                            }
                            default: {
                                // Unknown fields are skipped and dropped, not kept for
                                // re-serialization.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with the partly parsed message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no break or return, so after its loop ends it falls through to
            // here and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER, so only one parser is built even
                // under concurrent first calls.
                if (PARSER == null) {    synchronized (CounterMap.class) {
                    if (PARSER == null) {
                        PARSER =
                                new DefaultInstanceBasedParser<CounterMap>(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
        }
        // Any method value without a case above ends here.
        throw new UnsupportedOperationException();
    }



    @java.lang.Override
    public void writeTo(CodedOutputStream output)
            throws IOException {

        for (Map.Entry<String, Long> entry
                : counts_.entrySet()) {
            // Each entry becomes its own field 2 record, written in the map's iteration order.
            CountsDefaultEntryHolder.defaultEntry.serializeTo(output, 2, entry.getKey(),entry.getValue());
        }

    }

    @java.lang.Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; after the first call, the cached total is returned without
        // walking the map.
        if (size != -1) return size;

        size = 0;
        for (Map.Entry<String, Long> entry
                : counts_.entrySet()) {
            // Each entry adds its tag, its length prefix and the encoded key and value.
            size += CountsDefaultEntryHolder.defaultEntry.computeMessageSize(2, entry.getKey(),entry.getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }


    public static volatile Parser<CounterMap> PARSER;

    /**
     * Protobuf type {@code CounterMap}
     */
    public static final class CounterMapBuilder extends
            GeneratedMessageLite.Builder<
                    CounterMap, CounterMapBuilder> implements
            CounterMapOrBuilder {
        public CounterMapBuilder() {
            // The builder begins as a copy of the empty default message.
            super(DEFAULT_INSTANCE);
        }


    }
}
