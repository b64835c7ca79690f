/*
 * Stores and reads one boolean flag, whether to show a rating hint on exit, in a private
 * SharedPreferences file named after the app package plus ".settings".
 */
package com.jalmerio.djlight.flash.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class RateOnPlayStorePreference {
    private static final String SETTINGS_NAME = ".settings";
    private static final String SHOW_RATING_HINT_ON_EXIT = "mShowRatingHintonExit";

    public static void setRatePreference(Context context, boolean status) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getPackageName() + SETTINGS_NAME,
                Context.MODE_PRIVATE);
        // apply() writes to disk in the background, so this returns before the save has finished.
        sharedPref.edit().putBoolean(SHOW_RATING_HINT_ON_EXIT, status).apply();
    }

    public static boolean getRatePreference(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getPackageName() + SETTINGS_NAME,
                Context.MODE_PRIVATE);
        // Defaults to true when the flag was never saved, so the hint shows until the flag is set
        // to false.
        return sharedPref.getBoolean(SHOW_RATING_HINT_ON_EXIT, true);
    }
}
