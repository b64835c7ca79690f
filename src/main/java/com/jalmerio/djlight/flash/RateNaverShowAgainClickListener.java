/*
 * Dialog button handler that closes the dialog, stores false through RateOnPlayStorePreference,
 * then starts FullAdActivity as the root of a fresh task.
 */
package com.jalmerio.djlight.flash;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalmerio.djlight.flash.utility.RateOnPlayStorePreference;

public class RateNaverShowAgainClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    RateNaverShowAgainClickListener(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        RateOnPlayStorePreference.setRatePreference(mainActivity, false);

        Intent intent = new Intent(mainActivity, FullAdActivity.class);
        // CLEAR_TASK takes effect only with NEW_TASK; together they empty the current task, so
        // back cannot return to MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.startActivity(intent);
    }
}
