/*
 * A Parcelable record with a page name, description, JSON array trace, time and score. It also
 * carries lag events through the alias setters below. Every setter returns this, so a record can
 * be built in one chained expression. Parceling writes the trace as JSON text and the Parcel
 * constructor parses it back.
 */
package com.galravan.radar.memory.leak.view;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;

public class LeakInfo implements Parcelable {
    public String description;
    public JSONArray trace;
    public double leakScore;
    public long time;
    public String pageName;

    public LeakInfo() {
    }

    public LeakInfo setLeakScore(double leakScore) {
        this.leakScore = leakScore;
        return this;
    }

    public LeakInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public JSONArray getTrace() {
        return trace;
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeString(pageName);
        dest.writeString(description);
        // trace must be non-null here because toString is called on it. A record without a trace
        // cannot be parceled.
        dest.writeString(trace.toString());
        dest.writeLong(time);
        dest.writeDouble(leakScore);
    }


    public LeakInfo(Parcel in) {
        this.pageName = in.readString();
        this.description = in.readString();
        try {
            // If the text does not parse, the stack trace is printed and trace stays null. Reading
            // continues, so time and leakScore are still taken from their own positions.
            this.trace = new JSONArray(in.readString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.time = in.readLong();
        this.leakScore = in.readDouble();
    }

    public LeakInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public double getLeakScore() {
        return leakScore;
    }

    public LeakInfo setTrace(JSONArray trace) {
        this.trace = trace;
        return this;
    }

    public long getTime() {
        return time;
    }

    public LeakInfo setTime(long time) {
        this.time = time;
        return this;
    }

    /**
     * Lag records reuse this class: the page goes in description, the formatted time in pageName,
     * the CPU rate in leakScore, the stack tree in trace and the block time (ms) in time, as the
     * lag screens read them back.
     */
    public LeakInfo setTime(String formattedTime) {
        this.pageName = formattedTime;
        return this;
    }

    /**
     * These aliases write the same fields as setLeakScore, setTrace and setTime(long), so
     * whichever setter runs last for a field wins.
     */
    public LeakInfo setCpu(double cpu) {
        this.leakScore = cpu;
        return this;
    }

    public LeakInfo setStackTrace(JSONArray stackTrace) {
        this.trace = stackTrace;
        return this;
    }

    public LeakInfo setBlockTime(long blockTime) {
        this.time = blockTime;
        return this;
    }

    /**
     * Required by the Parcelable contract. Unparceling goes through the Parcel constructor above.
     */
    public static final Creator<LeakInfo> CREATOR = new Creator<LeakInfo>() {
        @Override
        public LeakInfo createFromParcel(Parcel in) {
            return new LeakInfo(in);
        }

        @Override
        public LeakInfo[] newArray(int size) {
            return new LeakInfo[size];
        }
    };

}
