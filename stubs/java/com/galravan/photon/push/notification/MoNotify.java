// Stand-in for the Photon push SDK's notification bean (the app reads title).
package com.galravan.photon.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class MoNotify implements Parcelable {
    public String title;
    public String content;

    public MoNotify() {
    }

    protected MoNotify(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoNotify> CREATOR = new Creator<MoNotify>() {
        @Override
        public MoNotify createFromParcel(Parcel in) {
            return new MoNotify(in);
        }

        @Override
        public MoNotify[] newArray(int size) {
            return new MoNotify[size];
        }
    };
}
