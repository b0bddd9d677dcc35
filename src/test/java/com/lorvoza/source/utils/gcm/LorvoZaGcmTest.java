/*
 * Checks the push path: a message with text becomes one notification titled with the app name
 * whose tap opens the main screen, and one without text shows nothing. The token-refresh path is
 * followed service by service: the instance-id listener starts the registration service, which
 * gets the instance id token, saves it as NOTIFICATION_TOKEN, sets SENT_TOKEN_TO_SERVER and
 * signals REGISTRATION_COMPLETE to the main screen.
 */
package com.lorvoza.source.utils.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.iid.InstanceID;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.AppTest;
import com.lorvoza.source.R;
import com.lorvoza.source.utils.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class LorvoZaGcmTest extends AppTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensMain() {
        Intent push = new Intent().putExtra("from", "123456789012").putExtra("message", "New visitors");
        // The GCM stub's onStartCommand passes the from extra and the extras to onMessageReceived,
        // so startCommand delivers the message.
        Robolectric.buildService(LorvoZaGcmListenerService.class, push).create().startCommand(0, 1);

        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("New visitors", shadowOf(notification).getContentText());
        assertEquals(Activity_Main.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anEmptyMessageShowsNoNotification() {
        Robolectric.buildService(LorvoZaGcmListenerService.class, new Intent().putExtra("from", "1")).create().startCommand(0, 1);
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aTokenRefreshRegistersAndSavesTheToken() throws Exception {
        Activity_Main main = openMain();
        // Drains the started-service queue so the next getNextStartedService returns the one the
        // refresh starts.
        while (shadowOf(main.getApplication()).getNextStartedService() != null) {
            // Services the libraries started with the main screen.
        }
        Robolectric.buildService(LorvoZaInstanceIDListenerService.class).create().startCommand(0, 1);
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LorvoZaRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        Robolectric.buildIntentService(LorvoZaRegistrationIntentService.class, registration).create().handleIntent();

        // The InstanceID stub keeps one token per device in its own preferences file, so this
        // returns the token the registration saved rather than a new one.
        String token = InstanceID.getInstance(main).getToken(main.getString(R.string.gcm_defaultSenderId), "GCM");
        assertEquals(token, SharedPreferencesManager.getInstance(main).getStringValue("NOTIFICATION_TOKEN"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("SENT_TOKEN_TO_SERVER", false));
        // The broadcast is handled on the main looper, so it must run before the log is counted.
        shadowOf(main.getMainLooper()).idle();
        // The main screen's receiver takes REGISTRATION_COMPLETE and logs it.
        assertEquals(1, ShadowLog.getLogsForTag("SERVICE_CALL_REGISTER").size());
    }
}
