// Stand-in for GCM (not served): a started service that hands the intent's "from" extra and its
// extras to onMessageReceived, then stops itself.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public abstract void onMessageReceived(String from, Bundle data);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(intent.getStringExtra("from"), intent.getExtras());
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
