/*
 * A FrameLayout that inflates the led_view layout into itself and lets callers show or hide the
 * view with id view_led_on inside it, like an LED switching on and off.
 */
package com.jalmerio.djlight.flash.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jalmerio.djlight.R;

public class LedViewFrameLayout extends FrameLayout {
    private View ledOnView;
    public LedViewFrameLayout(Context context) {
        super(context);
        inflateLedView(context);
    }

    public LedViewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLedView(context);
    }

    public LedViewFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLedView(context);
    }
    private void inflateLedView(Context context){
        // Every constructor calls this, so ledOnView is set before setToVisible or setToInVisible
        // can run.
        inflate(context, R.layout.led_view,this);
         ledOnView=findViewById(R.id.view_led_on);

    }
    public void setToVisible(){
        ledOnView.setVisibility(VISIBLE);
    }
    /**
     * INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when the LED
     * turns off.
     */
    public void setToInVisible(){
        ledOnView.setVisibility(INVISIBLE);
    }
}
