/*
 * Checks the push message path from end to end. MyFirebaseMessagingService turns a message into
 * notification 1410 on the "DJLIGHT" channel, with defaults filled in for a blank title or a
 * missing payload. Tapping the notification opens MainActivity with the message in its extras,
 * where a dialog shows it and OK dismisses it. A new token is checked to be stored in the default
 * shared preferences.
 */
package com.jalmerio.djlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.jalmerio.djlight.flash.firebase.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static Notification deliver(RemoteMessage.Notification payload) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The data map is arbitrary; only the payload shapes the notification.
        service.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("k", "v"), payload));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads back the notification the service posted under id 1410.
        return shadowOf(manager).getNotification(1410);
    }

    @Test
    public void messageIsNotifiedAndOpensMainActivityShowingIt() throws Exception {
        Notification notification = deliver(new RemoteMessage.Notification("Party", "Tonight at nine"));
        assertEquals("DJLIGHT", notification.getChannelId());
        assertEquals("Party", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tonight at nine", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent is recorded by Robolectric as a started activity; that intent
        // is then given to a new MainActivity so showMessage reads its extras.
        notification.contentIntent.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, started).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Party", shadowOf(dialog).getTitle());
        assertEquals("Tonight at nine", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blankTitleOrDataOnlyMessageGetsTheDefaults() {
        // A title of only spaces counts as blank and gets the default.
        Notification notification = deliver(new RemoteMessage.Notification("  ", "Hi"));
        assertEquals("DJ FlashLight", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A message with no notification payload gets the default title and an empty text.
        notification = deliver(null);
        assertEquals("DJ FlashLight", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void newTokenIsStored() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-1");
        // Stored under "registration_id" in the default shared preferences.
        assertEquals("token-1", PreferenceManager.getDefaultSharedPreferences(service).getString("registration_id", null));
    }
}
