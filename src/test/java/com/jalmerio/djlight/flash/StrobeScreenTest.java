/*
 * Checks the strobe screen's knob, LED ring and torch. Touches are sent to the knob container and
 * read back through the indicator's rotation, blinkDelay and which LEDs show their lit view. The
 * ring is checked for ten LEDs at a fixed radius between -115 and 115 degrees. With a fake camera
 * that has a flash, the torch is polled in real time to see it blink while on and stay off once
 * switched off or paused.
 */
package com.jalmerio.djlight.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalmerio.djlight.R;
import com.jalmerio.djlight.flash.utility.LedViewFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class StrobeScreenTest {

    private static void touch(MainActivity activity, float x, float y) {
        // A single ACTION_DOWN at container coordinates is enough to set the knob.
        activity.knob_container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static boolean lit(MainActivity activity, int led) {
        // Child 0 is the container's own content and the LEDs follow, so LED n is child 1 + n.
        return activity.knob_container.getChildAt(1 + led).findViewById(R.id.view_led_on).getVisibility() == View.VISIBLE;
    }

    @Test
    public void knobTurnSetsRateAndLightsLedsUpToTheAngle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View knob = activity.findViewById(R.id.indicator);
        int width = activity.knob_container.getWidth();
        int height = activity.knob_container.getHeight();
        // Switched on first, so the LEDs follow the knob.
        activity.findViewById(R.id.on_off_button).performClick();

        // Right of the centre is 90 degrees: all LEDs but the last (115) light.
        touch(activity, width, height / 2F);
        assertEquals(90, knob.getRotation(), 0.01);
        assertEquals(27, activity.blinkDelay);
        for (int led = 0; led < 10; led++) {
            // At 90 degrees, LEDs 0 to 8 (up to 89.44) light and LED 9 (115) does not.
            assertEquals(led < 9, lit(activity, led));
        }

        // Left of the centre is -90 degrees, with the slowest rate near it.
        touch(activity, 0, height / 2F);
        assertEquals(-90, knob.getRotation(), 0.01);
        assertEquals(184, activity.blinkDelay);
        assertTrue(lit(activity, 0));
        // At -90 only LED 0 (-115) is at or below the angle; LED 1 is at -89.44.
        assertFalse(lit(activity, 1));

        // A touch below the centre is past the knob's stops and changes nothing.
        touch(activity, width / 2F, height);
        assertEquals(-90, knob.getRotation(), 0.01);
        assertEquals(184, activity.blinkDelay);

        activity.findViewById(R.id.on_off_button).performClick();
        assertFalse(lit(activity, 0));
    }

    @Test
    public void ringLaysTenLedsRoundTheCentreAllOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Truncated to an int like the ring's radius, with 0.5 of tolerance on the distance.
        float radius = (int) (activity.knob_container.getHeight() * 0.47F);
        assertEquals(11, activity.knob_container.getChildCount());
        for (int led = 0; led < 10; led++) {
            View view = activity.knob_container.getChildAt(1 + led);
            assertTrue(view instanceof LedViewFrameLayout);
            assertEquals(radius, Math.hypot(view.getTranslationX(), view.getTranslationY()), 0.5);
            assertFalse(lit(activity, led));
        }
        // -115 degrees is down on the left, 115 down on the right.
        View first = activity.knob_container.getChildAt(1);
        View last = activity.knob_container.getChildAt(10);
        // -115 degrees lies left of and below the centre; the two ends mirror each other across
        // the vertical.
        assertTrue(first.getTranslationX() < 0 && first.getTranslationY() > 0);
        assertEquals(-first.getTranslationX(), last.getTranslationX(), 0.01);
        assertEquals(first.getTranslationY(), last.getTranslationY(), 0.01);
    }

    @Test
    public void strobeBlinksTheTorchWhileOnAndStopsWhenOffOrLeft() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        // Camera "0" is given a flash so findTorchCamera picks it, and its torch is set off so the
        // test starts from a known state.
        shadowOf(cameras).addCamera("0", flash);
        cameras.setTorchMode("0", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View onOff = controller.get().findViewById(R.id.on_off_button);

        onOff.performClick();
        assertTrue(torchSeen(cameras, true));
        // Seeing both states shows the torch is blinking, not just lit.
        assertTrue(torchSeen(cameras, false));

        onOff.performClick();
        // Gives the flash thread time to leave the torch off before the check that it never comes
        // on.
        SystemClock.sleep(100);
        assertFalse(torchSeen(cameras, true));

        onOff.performClick();
        assertTrue(torchSeen(cameras, true));
        // pause clears isCameraOn and joins the thread, so the torch stays off afterwards.
        controller.pause();
        assertFalse(controller.get().isCameraOn);
        assertFalse(torchSeen(cameras, true));
    }

    /** Watches the torch for up to half a second for the given state. */
    private static boolean torchSeen(CameraManager cameras, boolean on) {
        // A busy poll in real time, since the flash thread runs off the main looper and idling the
        // looper does not drive it.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            if (shadowOf(cameras).getTorchMode("0") == on) {
                return true;
            }
        }
        return false;
    }
}
