/*
 * End-to-end test of buying premium from a report. A non-premium user's view-all button on the
 * first report list opens Activity_Payment with two package cards. Choosing the yearly card asks
 * billing for its item id. completePurchase then posts /charge with the purchase as the bill and
 * shows the congratulations dialog. That dialog's button runs /init and returns to Activity_Main
 * with a premium accounts model.
 */
package com.lorvoza.source.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoza.backend.AppStart;
import com.lorvoza.backend.BackendStub;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.AppTest;
import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.R;
import com.lorvoza.source.views.PaymentListItemView;
import com.lorvoza.source.views.ReportListItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class Activity_PaymentTest extends AppTest {

    private static String text(ViewGroup card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void nonPremiumViewAllOpensPaymentWhosePaidSubscriptionReachesMainAsPremium() {
        save("token_facebook", "fb-token");
        Activity_Main main = openMain();
        card(main, 0).getVerifyButton().performClick();
        Activity report = AppStart.follow(main);
        ((ReportListItemView) ((ViewGroup) report.findViewById(R.id.reportListItemLayout)).getChildAt(0)).viewAllButton().performClick();
        Activity_Payment payment = (Activity_Payment) AppStart.follow(report);

        ViewGroup cards = (ViewGroup) payment.findViewById(R.id.paymentListItemLayout);
        assertEquals(2, cards.getChildCount());
        PaymentListItemView yearly = (PaymentListItemView) cards.getChildAt(1);
        assertEquals("Premium Monthly", text((ViewGroup) cards.getChildAt(0), R.id.packageName));
        assertEquals("69.99 USD", text(yearly, R.id.packagePrice));
        assertEquals("Save 40%", text(yearly, R.id.packagePromo));

        // The billing stand-in answers unpaid, as a cancelled store dialog does: nothing is charged.
        Dialog shown = ShadowDialog.getLatestDialog();
        yearly.getActionsItemButton().performClick();
        // requestedItem exposes the item id that billing was asked for by the yearly card.
        assertEquals("premium_yearly", payment.paymentBuilder.requestedItem());
        assertSame(shown, ShadowDialog.getLatestDialog());

        payment.paymentBuilder.completePurchase("purchase-1");
        assertTrue(AppStart.settle(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog congrats = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(payment.getString(R.string.you_are_a_premium_text), ((TextView) congrats.findViewById(android.R.id.message)).getText().toString());
        // Index 4 is the charge, after /init, /packages, /report and the /init that follows the
        // report.
        BackendStub.Call charge = server.calls().get(4);
        assertEquals("device-1", charge.fields.get("token"));
        assertEquals("Google play", charge.fields.get("platform"));
        assertEquals("purchase-1", charge.fields.get("bill"));

        congrats.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppStart.follow(payment) instanceof Activity_Main);
        // Opening the main screen also finishes the payment screen.
        assertTrue(payment.isFinishing());
        assertEquals(Arrays.asList("/init", "/packages", "/report", "/init", "/charge", "/init"), paths());
        // After the final /init, ApplicationSocial holds an accounts model that is premium.
        assertTrue(ApplicationSocial.getInstance().getAccountsResponseModel().isPremium);
    }
}
