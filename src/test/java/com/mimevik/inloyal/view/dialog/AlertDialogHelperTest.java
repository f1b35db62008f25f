package com.mimevik.inloyal.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** One button without a negative label, two with one; a press closes the dialog and reports the button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertDialogHelperTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private AlertDialog press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void withoutANegativeLabelThereIsOneButton() {
        final List<String> pressed = new ArrayList<>();
        AlertDialogHelper.showAlert(activity, null, "No network", "OK", null, new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onPositiveClick() {
                pressed.add("positive");
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, pressed.size());

        // Without a listener a press only closes the dialog.
        AlertDialogHelper.show(activity, "Failure", "Try again", "OK", null, null);
        assertFalse(press(DialogInterface.BUTTON_POSITIVE).isShowing());
    }

    @Test
    public void twoButtonsReachWhicheverNamesTheListenerOverrides() {
        final List<String> pressed = new ArrayList<>();
        AlertDialogHelper.showDialog(activity, "Are you sure?", "Delete the card?", "Yes", "No",
                new AlertDialogHelper.AlertDialogListener() {
                    @Override
                    public void onConfirm() {
                        pressed.add("confirm");
                    }

                    @Override
                    public void onCancel() {
                        pressed.add("cancel");
                    }
                });
        assertFalse(press(DialogInterface.BUTTON_NEGATIVE).isShowing());

        AlertDialogHelper.showAlert(activity, null, "Place the order?", "Yes", "No", new AlertDialogHelper.AlertDialogListener() {
            @Override
            public void onPositive() {
                pressed.add("positive");
            }
        });
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[cancel, positive]", pressed.toString());
    }
}
