// Plain stand-in for JPush's cn.jpush.android.service.JCommonService, the service the app's own
// JPushService extends (the SDK keeps its push connection in it). No push connection here: binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
