/*
 * Tests each network card's button on the main screen. With no usable saved credential, the button
 * starts that network's sign-in activity, and the result injected with receiveResult is used to
 * post /report; with saved credentials, it posts /report directly. A successful report is followed
 * by /init and opens Activity_Report with the network type extra. A refused or failed report or
 * refresh closes the getting-report wait dialog and opens nothing.
 */
package com.lorvoza.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.facebook.login.FacebookSignIn;
import com.lorvoza.backend.AppStart;
import com.lorvoza.source.activities.Activity_Report;
import com.lorvoza.source.utils.SharedPreferencesManager;
import com.nomad.instagramlogin.InstagramLoginActivity;
import com.twitter.sdk.android.core.identity.OAuthActivity;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Activity_MainReportsTest extends AppTest {
    /**
     * Card indices in display order when all network flags are on.
     */
    private static final int FACEBOOK = 0, INSTAGRAM = 1, TWITTER = 2;

    @Test
    public void facebookSignInAsksTheReportRefreshesCardsAndOpensIt() {
        Activity_Main main = openMain();
        Intent signIn = tap(main, FACEBOOK);
        assertEquals(FacebookActivity.class.getName(), signIn.getComponent().getClassName());
        // FacebookSignIn builds the result from the request that the SDK put into the started
        // intent, so the granted permissions match the ones asked for.
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, FacebookSignIn.result(signIn, "fb-token"));
        ProgressDialog waiting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertEquals(main.getString(R.string.getting_report), shadowOf(waiting).getMessage().toString());

        // The report fields are compared exactly, so the request carries token, to and device and
        // nothing else.
        assertOpened(AppStart.follow(main), "FACEBOOK", "token", "fb-token", "to", "facebook", "device", "device-1");
        assertFalse(waiting.isShowing());
        assertEquals("fb-token", saved("token_facebook"));
        // After the refresh, the Facebook card shows the get-report label of a connected account.
        assertEquals(main.getString(R.string.get_report), card(main, FACEBOOK).getVerifyButton().getText().toString());
    }

    @Test
    public void instagramSignInAsksTheReportAndOpensIt() {
        Activity_Main main = openMain();
        Intent signIn = tap(main, INSTAGRAM);
        assertEquals(InstagramLoginActivity.class.getName(), signIn.getComponent().getClassName());
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("token", "ig-token"));

        assertOpened(AppStart.follow(main), "INSTAGRAM", "token", "ig-token", "to", "instagram", "device", "device-1");
        assertEquals("ig-token", saved("token_instagram"));
    }

    @Test
    public void instagramReportWithStatusFalseShowsToastAndOpensNothing() {
        Activity_Main main = openMain();
        Intent signIn = tap(main, INSTAGRAM);
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("token", "ig-unknown"));

        // The ig-unknown token makes the stub refuse the report; settle returns true once this
        // toast text appears.
        assertTrue(AppStart.settle(() -> "hata instagram".equals(ShadowToast.getTextOfLatestToast())));
        // No /init follows a refused report.
        assertEquals(Arrays.asList("/init", "/packages", "/report"), paths());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void twitterWithoutSecretSignsInThenAsksTheReportWithSecret() {
        // A saved Twitter token without a saved secret is not enough, so the card starts
        // OAuthActivity.
        save("token_twitter", "tw-old");
        Activity_Main main = openMain();
        Intent signIn = tap(main, TWITTER);
        assertEquals(OAuthActivity.class.getName(), signIn.getComponent().getClassName());
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(TwitterAuthClient.EXTRA_TOKEN, "tw-token").putExtra(TwitterAuthClient.EXTRA_TOKEN_SECRET, "tw-secret"));

        // The Twitter report request adds token_secret to the usual three fields.
        assertOpened(AppStart.follow(main), "TWITTER", "token", "tw-token", "to", "twitter", "device", "device-1", "token_secret", "tw-secret");
        assertEquals("tw-token", saved("token_twitter"));
        // Both the new token and the new secret are saved, so a later tap can skip sign-in.
        assertEquals("tw-secret", saved("secret_twitter"));
    }

    @Test
    public void savedCredentialsAskTheReportWithoutSignIn() {
        save("token_facebook", "fb-token");
        save("token_instagram", "ig-token");
        save("token_twitter", "tw-token");
        save("secret_twitter", "tw-secret");
        Activity_Main main = openMain();

        // Null means no sign-in activity was started.
        assertNull(tap(main, FACEBOOK));
        assertOpened(AppStart.follow(main), "FACEBOOK", "token", "fb-token", "to", "facebook", "device", "device-1");
        assertNull(tap(main, INSTAGRAM));
        assertEquals("INSTAGRAM", AppStart.follow(main).getIntent().getStringExtra("PROFILEINFO_BUNDLE_EXTRA"));
        assertNull(tap(main, TWITTER));
        assertEquals("TWITTER", AppStart.follow(main).getIntent().getStringExtra("PROFILEINFO_BUNDLE_EXTRA"));
        // Each report adds /report and then /init. Traced: 2 is Facebook's report, 4 is
        // Instagram's, 6 is Twitter's, and 3, 5 and 7 are the refreshes.
        assertEquals(Arrays.asList("/init", "/packages", "/report", "/init", "/report", "/init", "/report", "/init"), paths());
        assertEquals("ig-token", server.calls().get(4).fields.get("token"));
        assertEquals("tw-secret", server.calls().get(6).fields.get("token_secret"));
    }

    @Test
    public void refusedOrFailedReportsAndRefreshesCloseTheWait() {
        // The fb-unknown token makes the stub refuse the Facebook report.
        save("token_facebook", "fb-unknown");
        save("token_instagram", "ig-token");
        Activity_Main main = openMain();

        assertNull(tap(main, FACEBOOK));
        assertWaitCloses();
        server.fail("/report");
        tap(main, FACEBOOK);
        assertWaitCloses();
        assertEquals(main.getString(R.string.err_internal_server_error), ShadowToast.getTextOfLatestToast());
        server.fail("/init");
        tap(main, INSTAGRAM);
        assertWaitCloses();
        // Traced: 2 is the refused report with no /init, 3 is the failed report, 4 is Instagram's
        // report, and 5 is its failed /init, so nothing opens.
        assertEquals(Arrays.asList("/init", "/packages", "/report", "/report", "/report", "/init"), paths());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertWaitCloses() {
        ProgressDialog waiting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppStart.settle(() -> !waiting.isShowing()));
    }

    /** Taps the card's button and returns the sign-in it started, if any. */
    private static Intent tap(Activity_Main main, int card) {
        card(main, card).getVerifyButton().performClick();
        // getNextStartedActivity removes and returns the next started intent, or returns null if
        // none was started.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The report screen opened for this type after exactly one /report (with these fields) and its /init. */
    private void assertOpened(Activity report, String type, String... fields) {
        assertTrue(report instanceof Activity_Report);
        assertEquals(type, report.getIntent().getStringExtra("PROFILEINFO_BUNDLE_EXTRA"));
        // Only the first four paths are checked, so later calls do not affect this assertion.
        assertEquals(Arrays.asList("/init", "/packages", "/report", "/init"), paths().subList(0, 4));
        Map<String, String> expected = new HashMap<>();
        // The varargs are read as key-value pairs; for example, "token", "fb-token" becomes
        // token=fb-token. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) expected.put(fields[i], fields[i + 1]);
        assertEquals(expected, server.calls().get(2).fields);
    }

    private static String saved(String key) {
        // Reads the same preferences that the app writes its tokens to.
        return SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getStringValue(key);
    }
}
