/*
 * Shows its layout and finishes at once in onCreate, so it stays on screen for no time.
 */
package com.ellafen.universal_vision_technology.ui.notification;

import android.app.Activity;
import android.os.Bundle;

import com.ellafen.universal_vision_technology.R;

public class SignActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sign);
        finish();
    }
}
