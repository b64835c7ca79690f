package com.jalmerio.djlight.flash;

import android.app.Activity;
import android.os.Bundle;

import com.jalmerio.djlight.R;

/**
 * The exit screen that the rate dialog leads to; its OK button closes it.
 */
public class FullAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_ad_screen);
        findViewById(R.id.btnOK).setOnClickListener(v -> finish());
    }
}
