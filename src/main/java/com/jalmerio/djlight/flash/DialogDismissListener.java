/*
 * Dialog button handler that closes its dialog on any button press and does nothing else.
 */
package com.jalmerio.djlight.flash;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainActivity mainActivity;

    DialogDismissListener(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
