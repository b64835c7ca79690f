/*
 * Builds a NotificationChannel from its arguments; the constructor needs API 26, so call it only
 * on Android O or later.
 */
package com.jalmerio.djlight.flash.firebase;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
