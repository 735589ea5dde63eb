package com.talvetra.wowos.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvetra.wowos.base.R;

/**
 * The app's alert dialog: a message with one or two buttons. A content view set before showing
 * goes into the dialog's body.
 */
public class MAlertDialog extends AlertDialog {

    public static final int INDEX_LEFT = DialogInterface.BUTTON_NEGATIVE;
    public static final int INDEX_RIGHT = DialogInterface.BUTTON_POSITIVE;
    public static final int INDEX_THIRD = DialogInterface.BUTTON_NEUTRAL;

    public MAlertDialog(Context context) {
        super(context);
    }

    public MAlertDialog(Context context, boolean cancelable) {
        super(context, cancelable, null);
    }

    public void setButton(int whichButton, int textResId, DialogInterface.OnClickListener listener) {
        setButton(whichButton, getContext().getText(textResId), listener);
    }

    @Override
    public void setContentView(View view) {
        setView(view);
    }

    /**
     * A message with a left (cancel) button that only closes and a right button that runs the
     * listener.
     */
    public static MAlertDialog makeConfirm(Context context, CharSequence message, CharSequence leftText,
                                           CharSequence rightText, DialogInterface.OnClickListener rightListener) {
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(message);
        dialog.setButton(INDEX_LEFT, leftText, (DialogInterface.OnClickListener) null);
        dialog.setButton(INDEX_RIGHT, rightText, rightListener);
        return dialog;
    }

    /**
     * A message with one confirm button that runs the listener.
     */
    public static MAlertDialog makeSingleButtonDialog(Context context, CharSequence message,
                                                      DialogInterface.OnClickListener listener) {
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(message);
        dialog.setButton(INDEX_RIGHT, context.getText(R.string.dialog_btn_confim), listener);
        return dialog;
    }
}
