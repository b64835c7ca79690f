package com.jalmerio.djlight.flash;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Turns the knob from touch coordinates mirrored within knob_container, so each axis runs from 1
 * to 0.
 */
class OnKnobTouchListener implements View.OnTouchListener {

    final MainActivity mainActivity;
    final ImageView imageView;

    OnKnobTouchListener(MainActivity mainActivity, ImageView imageView) {

        this.mainActivity = mainActivity;
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // provide the two parameters x = normalized X coordinate of touch input, y = normalized Y coordinate of touch input
        mainActivity.knobAngle = mainActivity.calculateKnobAngle(1 - event.getX() / mainActivity.knob_container.getWidth(),
                    1 - event.getY() / mainActivity.knob_container.getHeight());

        // Angles outside -115..115 are ignored. The delay runs 205 to 5 ms, and angle 0 gives
        // 205-100=105.
        if (mainActivity.knobAngle >= -115 && mainActivity.knobAngle <= 115) {
            imageView.setRotation(mainActivity.knobAngle);

            if (mainActivity.isOn) {
                //set knod indicator
                mainActivity.SetLedOnVisible(mainActivity.knobAngle);
            }

            //calculate blink speed
            mainActivity.blinkDelay = 205 - (long) ((mainActivity.knobAngle + 115) / 1.15F);
        }

        // Always consumes the event, so move events keep arriving after the down event.
        return true;
    }
}
