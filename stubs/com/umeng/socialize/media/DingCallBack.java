// Plain stand-in for Umeng's com.umeng.socialize.media.DingCallBack, the DingTalk share callback
// activity the app's DDShareActivity extends (share SDK not served). Nothing comes back from DingTalk
// here, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
