/*
 * Ends during its own creation, so launching it leaves nothing on screen.
 */
package com.ellafen.universal_vision_technology.ui.notification;

import android.app.Activity;
import android.os.Bundle;

import com.ellafen.universal_vision_technology.R;

/**
 * Shows an empty layout and closes itself immediately.
 */
public class EmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Because finish runs inside onCreate, the system skips onStart and onResume and goes
        // straight to onDestroy.
        finish();
    }
}
