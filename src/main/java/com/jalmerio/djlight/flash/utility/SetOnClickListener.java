/*
 * Callback for a component with two buttons, one method per button.
 */
package com.jalmerio.djlight.flash.utility;

public interface SetOnClickListener {
    void OnFirstButtonClick();
    void OnSecondButtonClick();
}
