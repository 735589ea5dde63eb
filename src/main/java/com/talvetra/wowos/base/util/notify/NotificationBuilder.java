/*
 * Collects notification settings in public fields through setters, then getNotification copies
 * them onto a NotificationCompat.Builder and builds an Android Notification. The compat builder is
 * created on the first getNotification call and reused after that. Flags gathered by setAutoCancel
 * and setRuning are written straight onto the built notification, and the lights flag is then
 * added when LED timing or the defaults call for it. The channel id starts as channelDefaultId and
 * is applied on Android O and later.
 */
package com.talvetra.wowos.base.util.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder {

    /**
     * Sentinel meaning no defaults were chosen; getNotification skips setDefaults while mDefaults
     * holds it.
     */
    public static final int DEFAULT_NONE = -55;

    /**
     * Channel ids are strings; every new builder starts with channelDefaultId.
     */
    public static final String channelDefaultId = "1";

    public static final String channelDefaultName = "\u4e92\u52a8\u901a\u77e5";
    public static final String channelFeedId = "2";

    public static final String channelFeedName = "\u597d\u53cb\u901a\u77e5";

    public NotificationCompat.Builder builder;
    public String mChannelId;
    public Context mContext;

    public PendingIntent mContentIntent;

    public CharSequence mContentText;

    public CharSequence mContentTitle;

    public int mDefaults;

    public int mFlags;

    public int mIcon;

    public Bitmap mLargeIcon;

    public int mLedArgb;

    public int mLedOffMs;

    public int mLedOnMs;

    /**
     * -1 is passed to setNumber unless a caller sets a count.
     */
    public int mNumber = -1;

    public Uri mSound;

    public CharSequence mTickerText;

    public long[] mVibrate;

    public long mWhen;

    public int mAudioStreamType;

    public NotificationBuilder(Context context) {
        // Starts at DEFAULT_NONE, so the platform default sound, vibration and lights are applied
        // only after setDefaults is called.
        this.mDefaults = DEFAULT_NONE;
        this.mContext = context;

        // The timestamp defaults to construction time, not to the time getNotification runs.
        mWhen = System.currentTimeMillis();
        mChannelId = channelDefaultId;
        mAudioStreamType = AudioManager.STREAM_NOTIFICATION;
    }

    /**
     * Sets or clears the bits of mask in mFlags. For example, mFlags 0x10 with mask 0x2 and true
     * gives 0x12, and the same mask with false gives 0x10 again.
     */
    private NotificationBuilder setFlag(int mask, boolean value) {
        if (value) {
            mFlags = (mFlags | mask);
        } else {
            mFlags = (mFlags & (~mask));
        }
        return this;
    }

    @SuppressLint("NewApi")
    public Notification getNotification() {
        // The builder takes mContext and mChannelId only here, so both must be set before the
        // first call; later channel changes reach it only through setChannelId below.
        if (builder == null) {
            builder = new NotificationCompat.Builder(mContext, mChannelId);
        }
        builder.setWhen(mWhen);
        builder.setNumber(mNumber);
        builder.setContentIntent(mContentIntent);
        builder.setTicker(mTickerText);
        builder.setLargeIcon(mLargeIcon);
        // mAudioStreamType is STREAM_NOTIFICATION unless the field is changed.
        builder.setSound(mSound, mAudioStreamType);
        builder.setVibrate(mVibrate);
        // make the notification blink on the LED
        builder.setLights(mLedArgb, mLedOnMs, mLedOffMs);
        if (mDefaults != DEFAULT_NONE) {
            builder.setDefaults(mDefaults);
        }
        builder.setContentTitle(mContentTitle);
        builder.setContentText(mContentText);
        builder.setSmallIcon(mIcon);
        // The big-text style repeats the content text, so a long message can expand past one line.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(mContentText);
        builder.setStyle(bigText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置通知渠道
            builder.setChannelId(mChannelId);
        }
        Notification n = builder.build();
        // Overwrites the flags the builder computed with only those gathered through setFlag.
        // Auto-cancel and ongoing therefore come solely from setAutoCancel and setRuning.
        n.flags = mFlags;
        // make the notification blink on the LED
        if ((mLedOnMs != 0) && (mLedOffMs != 0)) {
            n.flags = (n.flags | Notification.FLAG_SHOW_LIGHTS);
        }

        // Lights are also flagged when DEFAULT_LIGHTS is part of mDefaults, even with zero LED
        // timings.
        if ((mDefaults & Notification.DEFAULT_LIGHTS) != 0) {
            n.flags = (n.flags | Notification.FLAG_SHOW_LIGHTS);
        }
        return n;
    }

    /**
     * Chainable; when true, FLAG_AUTO_CANCEL dismisses the notification on tap.
     */
    public NotificationBuilder setAutoCancel(boolean value) {
        return setFlag(Notification.FLAG_AUTO_CANCEL, value);
    }

    public void setContentIntent(PendingIntent intent) {
        mContentIntent = intent;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        mContentText = text;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        mContentTitle = title;
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        mDefaults = defaults;
        return this;
    }

    /**
     * This String overload stores its argument as the channel id used by getNotification, while
     * the int overload sets the small icon.
     */
    public void setIcon(String iconId) {
        this.mChannelId = iconId;
    }

    public void setIcon(int iconId) {
        mIcon = iconId;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        mLargeIcon = icon;
        return this;
    }

    /**
     * LED flashing is flagged only when both onMs and offMs are nonzero.
     */
    public NotificationBuilder setLights(int argb, int onMs, int offMs) {
        mLedArgb = argb;
        mLedOnMs = onMs;
        mLedOffMs = offMs;
        return this;
    }

    public NotificationBuilder setNumber(int number) {
        mNumber = number;
        return this;
    }

    /**
     * Toggles FLAG_ONGOING_EVENT; unlike setAutoCancel, it does not return the builder for
     * chaining.
     */
    public void setRuning(boolean value) {
        setFlag(Notification.FLAG_ONGOING_EVENT, value);
    }

    public NotificationBuilder setSound(Uri sound) {
        mSound = sound;
        return this;
    }

    public NotificationBuilder setTicker(CharSequence tickerText) {
        mTickerText = tickerText;
        return this;
    }

    public NotificationBuilder setVibrate(long[] pattern) {
        mVibrate = pattern;
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        mWhen = when;
        return this;
    }
}
