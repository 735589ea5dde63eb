// Stand-in for the player SDK's network-change receiver (obfuscated names as the app calls them):
// registers itself for connectivity changes and calls its listener a.a() on each.
package com.mm.player.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

public class NetWorkStateReceiver extends BroadcastReceiver {

    public interface a {
        void a();
    }

    public volatile a a;

    public NetWorkStateReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        a listener = a;
        if (listener != null) {
            listener.a();
        }
    }
}
