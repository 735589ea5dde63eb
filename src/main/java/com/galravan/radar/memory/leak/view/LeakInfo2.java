/*
 * Parcelable value object for one stored leak: page name, formatted paths text, leak trace lines
 * and a formatted time. It is filled through chained setters and carried between components in a
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.galravan.radar.memory.leak.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class LeakInfo2 implements Parcelable {

    public String pageName;
    public String paths;
    public String[] leakTrace;
    public String time;

    /**
     * Setters return this so a record can be built in one chained expression.
     */
    public LeakInfo2 setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "LeakInfo{" +
                "pageName='" + pageName + '\'' +
                ", paths='" + paths + '\'' +
                ", leakTrace=" + Arrays.toString(leakTrace) +
                ", time='" + time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly; a new field has to be added to
     * both in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageName);
        dest.writeString(this.paths);
        // A null array is written as length -1, and createStringArray then restores it as null.
        dest.writeStringArray(this.leakTrace);
        dest.writeString(this.time);
    }

    public LeakInfo2() {
    }

    /**
     * Reads back in the order writeToParcel wrote: pageName, paths, leakTrace, time.
     */
    public LeakInfo2(Parcel in) {
        this.pageName = in.readString();
        this.paths = in.readString();
        this.leakTrace = in.createStringArray();
        this.time = in.readString();
    }

    public String[] getLeakTrace() {
        return leakTrace;
    }

    /**
     * The Parcelable mechanism uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<LeakInfo2> CREATOR = new Creator<LeakInfo2>() {
        @Override
        public LeakInfo2 createFromParcel(Parcel source) {
            return new LeakInfo2(source);
        }

        @Override
        public LeakInfo2[] newArray(int size) {
            return new LeakInfo2[size];
        }
    };

    public LeakInfo2 setPaths(String paths) {
        this.paths = paths;
        return this;
    }

    public LeakInfo2 setTime(String time) {
        this.time = time;
        return this;
    }

    public LeakInfo2 setLeakTrace(String[] leakTrace) {
        this.leakTrace = leakTrace;
        return this;
    }
}
