/*
 * Runnable passing setTranslationOfLed 10 and 47% of the knob container's height, truncated (200
 * gives 94).
 */
package com.jalmerio.djlight.flash;

class LedPosition implements Runnable {

    final MainActivity mainActivity;

    LedPosition(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {

        mainActivity.setTranslationOfLed(10, (int) (mainActivity.knob_container.getHeight() * 0.47F));
    }
}
