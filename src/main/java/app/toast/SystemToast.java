/*
 * Shows system Toasts centred on screen and is the concrete type behind BaseToast's shared
 * instance. On Android P and newer, or when the flag is set, it builds a fresh Toast for each
 * message. Short requests for text longer than nine characters are shown for the long duration.
 */
package app.toast;

import android.os.Build;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class SystemToast extends BaseToast {

    public static SystemToast createInstance() {
        SystemToast inst = new SystemToast();
        inst.createToast();
        return inst;
    }

    @Override
    public void displayInternal(CharSequence message, boolean flag, int duration) {
        if (flag || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Replaces the Toast object, so the text below goes on a new toast instead of the
            // earlier one.
            createToast();
        }
        toast.setText(message);
        // Example: "Network error" has 13 characters, so a LENGTH_SHORT request is shown as
        // LENGTH_LONG; "Saved" keeps the requested duration.
        if (message != null && message.length() > 9 && duration == Toast.LENGTH_SHORT) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(duration);
        }
        toast.show();
        VdsAgent.showToast(toast);
    }

    @Override
    public void createToast() {
        super.createToast();
        // The centre gravity is re-applied to every newly created Toast, with offsets of -1 and 0.
        toast.setGravity(Gravity.CENTER, -1, 0);
    }
}
