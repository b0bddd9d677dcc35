/*
 * Checks what View all on an Instagram report row does: for a premium user with a visible profile
 * it opens the users list for that row, whose rows show the users' names. For a hidden profile a
 * premium user gets a warning dialog whose button opens Instagram only where an Instagram launcher
 * activity exists, and a non-premium user is sent to payment instead. openInstagramReport drives
 * the main screen to the report, viewAll taps a row's button, and shownDialog and names read back
 * the outcome.
 */
package com.lorvoza.source.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoza.backend.AppStart;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.AppTest;
import com.lorvoza.source.R;
import com.lorvoza.source.views.ReportListItemView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Activity_UsersListsTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the report of the saved Instagram token, for a device made premium by a paid renewal first. */
    private Activity openInstagramReport(String token, boolean premium) {
        save("token_instagram", token);
        Activity_Main main = openMain();
        if (premium) {
            renewToPremium(main);
        }
        // Card 1 is the Instagram card on the main screen.
        card(main, 1).getVerifyButton().performClick();
        return AppStart.follow(main);
    }

    /**
     * Row 0 is visitors and row 1 photo visits; the child is cast to ReportListItemView to reach
     * its View all button.
     */
    private static void viewAll(Activity report, int row) {
        ((ReportListItemView) ((ViewGroup) report.findViewById(R.id.reportListItemLayout)).getChildAt(row)).viewAllButton().performClick();
    }

    private static AlertDialog shownDialog() {
        // The dialog may appear only after a server answer, so settle waits for a showing
        // AlertDialog before it is returned.
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> names(Activity list) {
        // Only the rows the RecyclerView has laid out are its children, so names lists the shown
        // users in screen order.
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.usersRecyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.userName)).getText().toString());
        }
        return names;
    }

    @Test
    public void premiumViewAllOpensTheTappedRowsUsers() {
        Activity report = openInstagramReport("ig-token", true);

        viewAll(report, 1);
        // peek leaves the intent queued, so AppStart.follow can still open the same list
        // afterwards.
        Intent started = shadowOf(app).peekNextStartedActivity();
        assertEquals(Activity_Users_Lists.class.getName(), started.getComponent().getClassName());
        assertEquals("PHOTO_VISITS", started.getStringExtra("listType"));
        assertEquals("INSTAGRAM", started.getStringExtra("PROFILEINFO_BUNDLE_EXTRA"));
        assertEquals(Arrays.asList("ken.t", "dennis.r"), names(AppStart.follow(report)));

        // The same report's row 0 opens the visitors list, four names against two for photo
        // visits.
        viewAll(report, 0);
        assertEquals(Arrays.asList("alan.t", "grace.h", "edsger.d", "barbara.l"), names(AppStart.follow(report)));
    }

    @Test
    public void invisibleInstagramWarnsPremiumUserAndOpensInstagramWhereInstalled() throws Exception {
        Activity report = openInstagramReport("ig-hidden", true);

        viewAll(report, 0);
        AlertDialog warning = shownDialog();
        assertEquals(report.getString(R.string.insta_text_hidden_profile), ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Instagram is not installed: the dialog closes and the report stays.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(report.isFinishing());

        // With a launcher activity registered for the Instagram package, the same button now
        // starts that component and the report finishes.
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        viewAll(report, 0);
        shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(instagram, shadowOf(app).getNextStartedActivity().getComponent());
        assertTrue(report.isFinishing());
    }

    @Test
    public void invisibleInstagramSendsNonPremiumUserToPayment() {
        viewAll(openInstagramReport("ig-hidden", false), 0);
        // Without premium the tap goes straight to the payment screen.
        assertEquals(Activity_Payment.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
