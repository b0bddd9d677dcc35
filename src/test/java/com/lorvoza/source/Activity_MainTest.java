/*
 * Tests how the main screen builds its network cards. When launched normally, with all flags on,
 * it shows Facebook, Instagram and Twitter as not connected, and the drawer's about item opens
 * Activity_Info. When an accounts model is set directly in ApplicationSocial, the cards follow the
 * system flags, and a connected account gets the connected logo, green status text and get-report
 * button.
 */
package com.lorvoza.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvoza.source.activities.Activity_Info;
import com.lorvoza.source.models.AccountsResponseModel;
import com.lorvoza.source.utils.conversion.JsonConverterFactory;
import com.lorvoza.source.views.LorvoZaLinkableAccountsView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class Activity_MainTest extends AppTest {

    private static String card(LinearLayout cards, int index, int id) {
        return ((TextView) cards.getChildAt(index).findViewById(id)).getText().toString();
    }

    private static int logo(LinearLayout cards, int index) {
        ImageView icon = (ImageView) cards.getChildAt(index).findViewById(R.id.verificationCircleIcon);
        // getCreatedFromResId gives the resource the drawable was loaded from, so logos are
        // compared by resource id rather than by pixels.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsACardPerNetworkAndOpensInfoFromTheDrawer() {
        Activity_Main main = openMain();
        LinearLayout cards = (LinearLayout) main.findViewById(R.id.linkableAccountsLayoutVertical);

        assertEquals(3, cards.getChildCount());
        assertEquals("FACEBOOK", card(cards, 0, R.id.verificationText));
        assertEquals(R.drawable.ic_facebook_logo_notconnected, logo(cards, 0));
        assertEquals(main.getString(R.string.not_connected_text), card(cards, 0, R.id.connectionStatus));
        assertEquals(Color.GRAY, ((TextView) cards.getChildAt(0).findViewById(R.id.connectionStatus)).getCurrentTextColor());
        assertEquals(main.getString(R.string.connect), card(cards, 0, R.id.verifyButton));
        assertEquals("INSTAGRAM", card(cards, 1, R.id.verificationText));
        assertEquals("TWITTER", card(cards, 2, R.id.verificationText));
        LorvoZaLinkableAccountsView twitter = (LorvoZaLinkableAccountsView) cards.getChildAt(2);
        // These setters are called directly, so the check only proves that the check background
        // becomes visible.
        twitter.setCheckedLayoutBackgroundResource(R.color.social_green);
        twitter.setCheckBackgroundVisibility(true);
        assertEquals(View.VISIBLE, twitter.findViewById(R.id.verificationCircleCheckBackground).getVisibility());
        // Play services are missing on this host: their error dialog shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.about, 0);
        // The about item starts Activity_Info, read here from the next started intent.
        assertEquals(Activity_Info.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsFollowTheSystemAndAccountsFlags() {
        // The system flags turn on Instagram and Twitter with no Facebook flag, and only the
        // Twitter account is marked connected; the JSON is parsed with the app's own converter.
        ApplicationSocial.getInstance().setAccountsResponseModel(JsonConverterFactory.getInstance().fromJson(
                "{\"status\":true,\"system\":{\"instagram\":true,\"twitter\":true},\"accounts\":{\"twitter\":true}}",
                AccountsResponseModel.class));
        // The activity is built directly instead of through openMain, so no splash runs before the
        // screen reads the model set above.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        LinearLayout cards = (LinearLayout) main.findViewById(R.id.linkableAccountsLayoutVertical);

        // Facebook has no system flag, so only two cards appear and Instagram comes first.
        assertEquals(2, cards.getChildCount());
        assertEquals("INSTAGRAM", card(cards, 0, R.id.verificationText));
        assertEquals(R.drawable.ic_instagram_logo_notconnected, logo(cards, 0));
        assertEquals("TWITTER", card(cards, 1, R.id.verificationText));
        // Twitter's account flag is true, so its card gets the connected logo instead of the
        // not-connected one.
        assertEquals(R.drawable.ic_twitter_logo, logo(cards, 1));
        assertEquals(main.getString(R.string.connected_text), card(cards, 1, R.id.connectionStatus));
        assertEquals(main.getResources().getColor(R.color.social_green),
                ((TextView) cards.getChildAt(1).findViewById(R.id.connectionStatus)).getCurrentTextColor());
        assertEquals(main.getString(R.string.get_report), card(cards, 1, R.id.verifyButton));
    }
}
