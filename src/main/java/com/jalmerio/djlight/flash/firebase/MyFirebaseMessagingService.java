package com.jalmerio.djlight.flash.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalmerio.djlight.R;
import com.jalmerio.djlight.flash.MainActivity;
import com.jalmerio.djlight.flash.utility.StringFunctions;

/**
 * Shows each incoming FCM message as a notification that opens MainActivity, and stores refreshed
 * tokens.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFBMessagingService";
    private static final String PRIMARY_CHANNEL = "DJLIGHT";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // A blank body becomes an empty string, and a blank title falls back to "DJ FlashLight"; a
        // message with no notification payload gets both.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String message = notification == null || StringFunctions.isNullOrWhitespace(notification.getBody()) ? "" : notification.getBody();
        String title = notification == null || StringFunctions.isNullOrWhitespace(notification.getTitle()) ? "DJ FlashLight" : notification.getTitle();

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity at the top, delivering title and
        // message through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        // FLAG_ONE_SHOT lets the intent fire only once, and FLAG_UPDATE_CURRENT puts this message's
        // extras in a pending intent that is still unsent. FLAG_IMMUTABLE is required for
        // PendingIntents when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1410, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        //Set up building the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.dj_app_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        //Set up builder to display the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        //Set up notification channel

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channel id and visible name are both DJLIGHT. Recreating an existing channel
                // keeps its first importance, light and vibration settings.
                NotificationChannel notificationChannel = NotificationChannelFactory.create(PRIMARY_CHANNEL, PRIMARY_CHANNEL, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // The pattern alternates off and on durations in milliseconds, starting with a 100
                // ms wait.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // Must match the channel id created below, or Android 8+ will not show the
                // notification.
                builder.setChannelId(PRIMARY_CHANNEL);

                //Send notification on the new channel
                notificationManager.createNotificationChannel(notificationChannel);
            }


        // Fixed id 1410 makes each new message replace the previous notification instead of
        // stacking.
        notificationManager.notify(1410, builder.build());
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");

        // Save the registration token in the app's preferences.
        saveTokenToPrefs(token);
    }

    private void saveTokenToPrefs(String token) {
        // Access Shared Preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();

        // Save to SharedPreferences
        editor.putString("registration_id", token);
        // apply() writes in the background. The token is read back under "registration_id".
        editor.apply();
    }
}
