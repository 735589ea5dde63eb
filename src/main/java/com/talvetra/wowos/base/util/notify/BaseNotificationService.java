/*
 * Cancels notifications the app has posted, either all of them at once or the one under a given
 * tag, using the system NotificationManager fetched from WowoKit.app on each call. Both methods
 * return silently when that service is unavailable.
 */
package com.talvetra.wowos.base.util.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.talvetra.wowos.base.WowoKit;

public class BaseNotificationService {

    public static final String TAG_IM = "tag_im";
    public static final String TAG_FRIEND = "tag_friend";

    public static final String TAG_NOTIFY = "tag_notify";

    public static final int NOTIFY_ID = 0;

    public static void removeAllNotification() {
        NotificationManager mNotificationManager = (NotificationManager) WowoKit.app
            .getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        mNotificationManager.cancelAll();
    }

    public static void removeNotification(String tag) {
        NotificationManager mNotificationManager = (NotificationManager) WowoKit.app
            .getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        // Only the notification posted under this tag with NOTIFY_ID (0) is canceled, so each tag
        // can name one cancelable notification.
        mNotificationManager.cancel(tag, NOTIFY_ID);
    }
}
