// Stand-in for the GrowingIO analytics SDK (com.growingio.android.sdk, not used here): the callbacks
// its byte-code instrumentation inserts after clicks, dialogs, toasts and so on. Nothing is reported.
package com.growingio.android.sdk.autoburry;

public class VdsAgent {
    public static void onClick(Object listener, Object view) {
    }

    public static void onItemClick(Object listener, Object parent, Object view, int position, long id) {
    }

    public static void lambdaOnDialogClick(Object dialog, int which) {
    }

    public static void onSetViewVisibility(Object view, int visibility) {
    }

    public static void showDialog(Object dialog) {
    }

    public static void showToast(Object toast) {
    }

    public static void onBroadcastReceiver(Object receiver, Object context, Object intent) {
    }

    public static void onServiceStartCommand(Object service, Object intent, int flags, int startId) {
    }

    public static void onNewIntent(Object activity, Object intent) {
    }

    public static void onNotify(Object manager, int id, Object notification) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, Object result) {
    }

    public static void onPendingIntentGetActivityShortBefore(Object context, int requestCode, Object intent, int flags) {
    }

    public static void onPendingIntentGetActivityShortAfter(Object context, int requestCode, Object intent, int flags, Object pendingIntent) {
    }

    public static void onPendingIntentGetBroadcastBefore(Object context, int requestCode, Object intent, int flags) {
    }

    public static void onPendingIntentGetBroadcastAfter(Object context, int requestCode, Object intent, int flags, Object pendingIntent) {
    }
}
