package com.mimevik.inloyal.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Modal alerts with one button, or two when a negative label is given. A button press closes the
 * dialog and, when a listener is given, reports the button to it.
 */
public class AlertDialogHelper {

    /**
     * The two buttons' callbacks. Callers override one of three pairs of names; each name hands on
     * to the next, so whichever pair is overridden is called.
     */
    public abstract static class AlertDialogListener {
        public void onPositiveClick() { onPositive(); }
        public void onNegativeClick() { onNegative(); }
        public void onPositive() { onConfirm(); }
        public void onNegative() { onCancel(); }
        public void onConfirm() { }
        public void onCancel() { }
    }

    public static void showDialog(Context context, String title, String message, String positive, String negative,
                                  final AlertDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onPositiveClick();
                    }
                });
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onNegativeClick();
                }
            });
        }
        builder.show();
    }

    // The same dialog under the other names the screens call.
    public static void showAlert(Context context, String title, String message, String positive, String negative,
            AlertDialogListener listener) { showDialog(context, title, message, positive, negative, listener); }
    public static void showAlertDialog(Context context, String title, String message, String positive, String negative,
            AlertDialogListener listener) { showDialog(context, title, message, positive, negative, listener); }
    public static void show(Context context, String title, String message, String positive, String negative,
            AlertDialogListener listener) { showDialog(context, title, message, positive, negative, listener); }
    public static void showMessage(Context context, String title, String message, String positive, String negative,
            AlertDialogListener listener) { showDialog(context, title, message, positive, negative, listener); }
}
