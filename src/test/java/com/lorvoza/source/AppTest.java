package com.lorvoza.source;

import android.support.v4.content.LocalBroadcastManager;

import com.lorvoza.backend.AppStart;
import com.lorvoza.backend.BackendStub;
import com.lorvoza.source.utils.SharedPreferencesManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts where a user starts: the host as AppStart sets it up, a new back-end state, and
 * no app-wide singleton (preferences, local broadcasts) left by an earlier test in the same process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendStub server;

    @Before
    public void setUpHost() throws IOException {
        ReflectionHelpers.setStaticField(SharedPreferencesManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        server = AppStart.host();
    }

    /** Launches the app and returns Activity_Main once the splash has opened it. */
    protected Activity_Main openMain() {
        return (Activity_Main) AppStart.follow(AppStart.launch());
    }

    /** The paths the app has posted to the back end, in order. */
    protected List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (BackendStub.Call call : server.calls()) paths.add(call.path);
        return paths;
    }
}
