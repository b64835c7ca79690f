/*
 * Checks what the back button does on the strobe screen. If the rate preference is true, a dialog
 * appears, and each of its three buttons is tested for its outcome: the store page, or the exit
 * screen with the preference kept or stored false. If the preference is false, the exit screen
 * starts with no dialog. The exit screen's OK is checked to finish it. Each test builds a fresh
 * MainActivity through start, which drains the recorded permission request first.
 */
package com.jalmerio.djlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.jalmerio.djlight.R;
import com.jalmerio.djlight.flash.utility.RateOnPlayStorePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    /** Presses back, checks the rate dialog and taps one of its buttons. */
    private static void backAndChoose(MainActivity activity, int button) {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_title), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.rate_txt), shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        // Runs the main-looper work the click queued, such as the button's listener and the
        // dialog's dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertExitScreenStarted(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullAdActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK is the flag that removes the strobe screen's task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** MainActivity as the app starts it, past the permission request that its start makes. */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records requestPermissions as a started activity; taking it off here leaves
        // getNextStartedActivity for the intent under test.
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    @Test
    public void laterStartsExitScreenAndAsksAgainNextTime() {
        MainActivity activity = start();
        backAndChoose(activity, AlertDialog.BUTTON_NEGATIVE);
        assertExitScreenStarted(activity);
        // Later leaves the preference true, so the dialog appears again on the next back press.
        assertTrue(RateOnPlayStorePreference.getRatePreference(activity));
    }

    @Test
    public void neverStoresFalseAndStartsExitScreen() {
        MainActivity activity = start();
        backAndChoose(activity, AlertDialog.BUTTON_NEUTRAL);
        assertExitScreenStarted(activity);
        assertFalse(RateOnPlayStorePreference.getRatePreference(activity));
    }

    @Test
    public void okOpensThisAppsStorePage() {
        MainActivity activity = start();
        backAndChoose(activity, AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The store URI is built from the app's own package name.
        assertEquals("market://details?id=com.jalmerio.djlight", next.getDataString());
    }

    @Test
    public void backWithPreferenceFalseStartsExitScreenWithoutDialog() {
        MainActivity activity = start();
        RateOnPlayStorePreference.setRatePreference(activity, false);
        activity.onBackPressed();
        // No dialog was shown at all in this test, so the latest one is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertExitScreenStarted(activity);
    }

    @Test
    public void exitScreenOkFinishesIt() {
        FullAdActivity exit = Robolectric.buildActivity(FullAdActivity.class).setup().get();
        exit.findViewById(R.id.btnOK).performClick();
        assertTrue(exit.isFinishing());
    }
}
