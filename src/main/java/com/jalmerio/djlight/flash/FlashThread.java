/*
 * Background loop that strobes the camera torch while the activity's isCameraOn stays true: each
 * cycle switches the torch on, waits 10 ms, switches it off, then waits blinkDelay ms. While isOn
 * is false it only polls every 100 ms.
 */
package com.jalmerio.djlight.flash;

class FlashThread extends Thread {

    final MainActivity mainActivity;
    boolean isFlashOn;

    FlashThread(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
        isFlashOn = false;
    }

    @Override
    public void run() {

        try {

            while (mainActivity.isCameraOn) {
                // A pulse cut short by an interrupt leaves isFlashOn true, so one more on/off
                // cycle runs after isOn turns false, ending with the torch off.
                if (!mainActivity.isOn && !isFlashOn) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                //on flash
                if (mainActivity.isOn)
                    isFlashOn = true;

                try {
                    mainActivity.switchOnTorch(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Thread.sleep(10);

                    //off flash
                    isFlashOn = false;
                    mainActivity.switchOnTorch(false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Skips the blinkDelay wait, so the next pulse starts at once.
                    continue;
                }

                try {
                    // blinkDelay is the gap between pulses; 105 gives one flash roughly every 115
                    // ms.
                    Thread.sleep(mainActivity.blinkDelay);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
