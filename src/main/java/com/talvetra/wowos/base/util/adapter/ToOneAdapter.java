package com.talvetra.wowos.base.util.adapter;

import io.objectbox.relation.ToOne;

import j.o.a.f_2;
import j.o.a.k_2;
import j.o.a.q_2;

import java.io.IOException;

/**
 * Always returns null on read, so a ToOne field is never restored from JSON.
 */
public final class ToOneAdapter extends f_2<ToOne<Object>> {

    @Override
    public synchronized ToOne<Object> fromJson(k_2 reader) throws IOException {
        return null;
    }

    @Override
    public synchronized void toJson(q_2 writer, ToOne<Object> objectToOne) throws IOException {
        writer.c("");
    }
}
