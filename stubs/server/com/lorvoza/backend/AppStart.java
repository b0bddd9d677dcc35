// The app's start in its host. Robolectric stands in for the device: this does the host's part
// and no more. It starts the back end's stand-in (BackendStub) on this machine, points the app's
// endpoint setting at it, launches Activity_Splash as a launcher would, runs the main looper until
// the screens settle, and prints what each screen that opened shows.
// Run: mvn -q test -Dtest=AppStart [-Dbackend.data=path/to/data.json]
package com.lorvoza.backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoza.source.activities.Activity_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static BackendStub server;

    /**
     * The device and network the app finds: the back end on this machine, a device id, and no
     * advertising-id service (a device without it refuses the bind).
     */
    public static BackendStub host() throws IOException {
        if (server == null) {
            server = BackendStub.start(Paths.get(System.getProperty("backend.data", "stubs/server/backend-data.json")));
            System.setProperty("lorvoza.endpoint", server.url());
        }
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return server;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static boolean settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Opens the screen that the given one started, as the system would, once it has started one. */
    public static Activity follow(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        if (!settle(() -> shadowOf(app).peekNextStartedActivity() != null)) return null;
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Activity_Splash.class);
        return Robolectric.buildActivity(Activity_Splash.class, intent).setup().get();
    }

    @Test
    public void start() throws IOException {
        host();
        for (Activity screen = launch(); screen != null; screen = follow(screen)) {
            System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (finished)" : ""));
            print(screen.getWindow().getDecorView());
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("dialog:");
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
