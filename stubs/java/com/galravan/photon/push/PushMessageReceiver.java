// Stand-in for the Photon push SDK's callback base class (the app subclasses it in XApplication).
package com.galravan.photon.push;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;

public abstract class PushMessageReceiver {

    public int getSmallIcon(String channelId) {
        return 0;
    }

    public abstract void onCommand(int command, int res, String msg);

    /** true: the app handled it, so the SDK shows no notification. */
    public boolean onNotificationShow(MoNotify notify) {
        return false;
    }

    public boolean onNotificationMessageClicked(MoNotify notify) {
        return false;
    }

    public abstract void onToken(int status, String token, String message);

    public void onReceivePassThroughMessage(MoMessage message) {
    }

    public abstract boolean isHuaweiPushOpen();

    public abstract boolean isOppoPushOpen();

    public abstract boolean isVivoPushOpen();

    public abstract boolean isMiPushOpen();

    public abstract boolean isMeizuPushOpen();
}
