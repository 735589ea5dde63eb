/*
 * Carries a name, a set of option bits, a timeout, an attribute map and an item list, and can be
 * passed through an Android Parcel. The public constructor marks bits 16 and 32 and sets bit 64
 * from EngineConfig.defaultOption64. Each setter routes through addFlags or removeFlags, which
 * delegate to FlagUtils. Writing and reading a Parcel use the same field order: name, flags,
 * attributes, items.
 */
package com.talvetra.mls;

import android.os.Parcel;
import android.os.Parcelable;

import lua.engine.core.util.bits.FlagUtils;
import lua.engine.core.EngineConfig;

import java.util.HashMap;

public class InitData implements Parcelable {
    public int flags = 0;
    /**
     * This is not written to the Parcel, so an instance rebuilt from a Parcel keeps
     * EngineConfig.defaultTimeout.
     */
    public long timeout = EngineConfig.defaultTimeout;
    public String name;
    public HashMap attributes;
    public String[] items;

    public InitData(String name) {
        this.name = name;
        setOption16(true);
        setOption32(true);
        setOption64(EngineConfig.defaultOption64);
    }

    /**
     * Each option setter returns this, so calls can be chained, for example new
     * InitData(n).setOption16(false).setOption64(true).
     */
    public InitData setOption64(boolean option64) {
        if (option64) {
            addFlags(64);
        } else {
            removeFlags(64);
        }
        return this;
    }

    public InitData setOption32(boolean option32) {
        if (option32) {
            addFlags(32);
        } else {
            removeFlags(32);
        }
        return this;
    }

    public InitData setOption16(boolean option16) {
        if (option16) {
            addFlags(16);
        } else {
            removeFlags(16);
        }
        return this;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * The reads must stay in the same order as the writes in writeToParcel. Option setters are not
     * called here, so the flags come only from the Parcel.
     */
    public InitData(Parcel in) {
        name = in.readString();
        flags = in.readInt();
        attributes = (HashMap) in.readSerializable();
        items = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(this.flags);
        // writeSerializable needs every key and value in the map to be Serializable.
        dest.writeSerializable(attributes);
        dest.writeStringArray(items);
    }

    @Override
    public int describeContents() {
        // 0 means that no file descriptors are written.
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays when it unparcels them.
     */
    public static final Creator<InitData> CREATOR = new Creator<InitData>() {
        @Override
        public InitData createFromParcel(Parcel in) {
            return new InitData(in);
        }

        @Override
        public InitData[] newArray(int size) {
            return new InitData[size];
        }
    };

    public void addFlags(int flag){
        flags = FlagUtils.addFlag(flags, flag);
    }

    public boolean hasFlags(int flag){
        return FlagUtils.hasFlag(flags, flag);
    }

    public void removeFlags(int flag){
        flags = FlagUtils.removeFlag(flags, flag);
    }
}
