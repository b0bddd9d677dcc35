/*
 * Robolectric tests of renewing a subscription from the main screen, driven through
 * paymentBuilder.renew against the BackendStub. They check that a non-premium device is charged
 * once and then reinitialized. They check that a failing /charge or /init closes the wait dialog
 * without blocking later report requests. They also check that a premium device triggers no
 * charge.
 */
package com.lorvoza.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lorvoza.backend.AppStart;
import com.lorvoza.backend.BackendStub;
import com.lorvoza.source.activities.Activity_Report;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class Activity_MainRenewTest extends AppTest {

    @Test
    public void renewalOfNonPremiumUserIsChargedAndRefreshesWithoutReport() {
        Activity_Main main = openMain();
        AlertDialog congrats = renewToPremium(main);

        assertEquals(main.getString(R.string.you_are_a_premium_text), ((TextView) congrats.findViewById(android.R.id.message)).getText().toString());

        // Opening the main screen posts /init and /packages, so /charge is the third call (index
        // 2). The last /init follows the congratulations button.
        assertEquals(Arrays.asList("/init", "/packages", "/charge", "/init"), paths());
        BackendStub.Call charge = server.calls().get(2);
        assertEquals("device-1", charge.fields.get("token"));
        assertEquals("Google play", charge.fields.get("platform"));
        assertEquals("renewal-1", charge.fields.get("bill"));
        // The renewal starts no other activity, so no report screen opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void failedChargeOrRefreshClosesTheWaitAndLaterReportsStillOpen() {
        save("token_facebook", "fb-token");
        Activity_Main main = openMain();
        // The stub fails this path; the wait dialog must still close and the server-error toast
        // must show.
        server.fail("/charge");
        main.paymentBuilder.renew("renewal-1");
        Dialog upgrading = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.settle(() -> !upgrading.isShowing()));
        assertEquals(main.getString(R.string.err_internal_server_error), ShadowToast.getTextOfLatestToast());

        server.fail("/init");
        renewToPremium(main);
        // fail(null) stops the failures, so the next report request succeeds; this shows that the
        // earlier failures left the card usable.
        server.fail(null);
        card(main, 0).getVerifyButton().performClick();
        assertTrue(AppStart.follow(main) instanceof Activity_Report);
    }

    @Test
    public void renewalOfPremiumUserChargesNothing() {
        renewToPremium(openMain());
        // Launching again runs a new /init, which now describes a premium device.
        Activity_Main premiumMain = openMain();
        int sent = server.calls().size();
        Dialog shown = ShadowDialog.getLatestDialog();

        premiumMain.paymentBuilder.renew("renewal-2");
        // No "upgrading" dialog, no charge.
        assertSame(shown, ShadowDialog.getLatestDialog());
        // The call count is unchanged, so no /charge or other request was posted.
        assertEquals(sent, server.calls().size());
    }
}
