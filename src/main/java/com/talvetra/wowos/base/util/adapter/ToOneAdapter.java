/*
 * Moshi adapter that drops ObjectBox ToOne relations: reading skips the value and yields null, and
 * writing emits an empty string.
 */
package com.talvetra.wowos.base.util.adapter;

import io.objectbox.relation.ToOne;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class ToOneAdapter extends JsonAdapter<ToOne<Object>> {

    @Override
    public synchronized ToOne<Object> fromJson(JsonReader reader) throws IOException {
        // Consumes the whole value, nested content included, so the reader stays aligned on the
        // next field.
        reader.skipValue();
        return null;
    }

    @Override
    public synchronized void toJson(JsonWriter writer, ToOne<Object> objectToOne) throws IOException {
        writer.value("");
    }
}
