/*
 * Dialog button handler that closes the dialog and restarts the task with FullAdActivity, leaving
 * the rate preference untouched.
 */
package com.jalmerio.djlight.flash;

import android.content.DialogInterface;
import android.content.Intent;

class RateNegativeOnClickListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    RateNegativeOnClickListener(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        Intent intent = new Intent(mainActivity, FullAdActivity.class);
        // CLEAR_TASK needs NEW_TASK to work; together they drop MainActivity from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainActivity.startActivity(intent);
    }
}
