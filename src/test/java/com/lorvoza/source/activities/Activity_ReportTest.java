/*
 * Checks the report screen each linked account opens from the main screen: which avatar pictures
 * load and whether they are blurred, the visitor counts, the placeholders for profiles that need
 * premium or are hidden, and each account's name and logout. Each test saves credentials, opens
 * the main screen, taps the account's card through open, then reads the report's rows with row,
 * text and request. Images are checked through the Fresco ImageRequest behind each avatar, read
 * out by reflection in request, so the tests compare source URIs and post-processors rather than
 * drawn pictures.
 */
package com.lorvoza.source.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lorvoza.backend.AppStart;
import com.lorvoza.source.Activity_Main;
import com.lorvoza.source.AppTest;
import com.lorvoza.source.R;
import com.lorvoza.source.utils.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

public class Activity_ReportTest extends AppTest {
    /**
     * Card positions on the main screen, in the order Facebook, Instagram, Twitter; they also
     * index the names and keys arrays in the logout test.
     */
    private static final int FACEBOOK = 0, INSTAGRAM = 1, TWITTER = 2;
    /**
     * The three avatar slots looked up in each report row, always checked in this order.
     */
    private static final int[] AVATARS = {R.id.visitorProfile1, R.id.visitorProfile2, R.id.visitorProfile3};

    @Test
    public void facebookReportShowsEmptyRowAndBlursFourUserRowForNonPremium() {
        save("token_facebook", "fb-token");
        Activity_Report report = open(openMain(), FACEBOOK);

        View visitors = row(report, 0);
        // A non-premium user gets the first three visitor pictures, fb-1 to fb-3, each with a blur
        // post-processor.
        for (int i = 0; i < 3; i++) {
            ImageRequest request = request(visitors, AVATARS[i]);
            assertEquals("http://127.0.0.1/pictures/fb-" + (i + 1) + ".png", request.getSourceUri().toString());
            assertTrue(request.getPostprocessor() instanceof BlurPostprocessor);
        }
        // Four visitors but only three avatar slots, so the extra-count text reads +1 (4 - 3).
        assertEquals("4", text(visitors, R.id.profileVisitCount));
        assertEquals("+1", text(visitors, R.id.additionalViewersText));
        // The photo-visits row has no data here: it shows the empty text and sets the avatars to
        // INVISIBLE, which keeps their space in the layout.
        View photos = row(report, 1);
        assertEquals(View.VISIBLE, photos.findViewById(R.id.emptyDataText).getVisibility());
        assertEquals(report.getString(R.string.empty_text), text(photos, R.id.emptyDataText));
        assertEquals(View.INVISIBLE, photos.findViewById(R.id.visitorProfile1).getVisibility());
    }

    @Test
    public void premiumUserSeesPlainAvatars() {
        save("token_facebook", "fb-token");
        Activity_Main main = openMain();
        // Renewing before open means the report is built for a premium device; without blur the
        // request carries no post-processor at all.
        renewToPremium(main);
        Activity_Report report = open(main, FACEBOOK);

        for (int avatar : AVATARS) {
            assertNull(request(row(report, 0), avatar).getPostprocessor());
        }
    }

    @Test
    public void profileRequiringPremiumOrInvisibleShowsPlaceholders() {
        // Both token values are expected to give reports with placeholder art, one for each
        // account.
        save("token_facebook", "fb-locked");
        save("token_instagram", "ig-hidden");
        Activity_Main main = openMain();
        assertPlaceholders(open(main, FACEBOOK));
        assertPlaceholders(open(main, INSTAGRAM));
    }

    @Test
    public void eachAccountShowsItsNameAndLogoutClearsItsCredential() {
        save("token_facebook", "fb-token");
        save("token_instagram", "ig-token");
        save("token_twitter", "tw-token");
        save("secret_twitter", "tw-secret");
        Activity_Main main = openMain();
        String[] names = {"Ada Lovelace", "@ada.codes", "@ada_tweets"};
        String[][] keys = {{"token_facebook"}, {"token_instagram"}, {"token_twitter", "secret_twitter"}};
        // card runs from 0 to 2, so names[card] and keys[card] line up with FACEBOOK, INSTAGRAM
        // and TWITTER; Twitter's logout must clear both its token and its secret.
        for (int card = FACEBOOK; card <= TWITTER; card++) {
            Activity_Report report = open(main, card);
            assertEquals(names[card], ((TextView) report.findViewById(R.id.userNameText)).getText().toString());
            report.findViewById(R.id.logoutButton).performClick();
            assertTrue(report.isFinishing());
            // After logout each of the account's keys reads back as the empty string.
            for (String key : keys[card]) {
                assertEquals("", SharedPreferencesManager.getInstance(report).getStringValue(key));
            }
        }
    }

    /** Both rows (visitors, photo visits) show three blurred pictures of the app's placeholder art. */
    private static void assertPlaceholders(Activity_Report report) {
        for (int row = 0; row < 2; row++) {
            for (int avatar : AVATARS) {
                ImageRequest request = request(row(report, row), avatar);
                assertEquals("res", request.getSourceUri().getScheme());
                // The res: URI path is a slash followed by the numeric resource id, so
                // substring(1) drops the slash before parsing.
                int art = Integer.parseInt(request.getSourceUri().getPath().substring(1));
                assertTrue(report.getResources().getResourceEntryName(art).startsWith("profile"));
                assertTrue(request.getPostprocessor() instanceof BlurPostprocessor);
            }
        }
    }

    /** Taps the account's card on the main screen and opens the report screen it starts. */
    private static Activity_Report open(Activity_Main main, int card) {
        // The report is started by the card's verify button, and follow is expected to hand back
        // that started screen, cast here to Activity_Report.
        card(main, card).getVerifyButton().performClick();
        return (Activity_Report) AppStart.follow(main);
    }

    private static View row(Activity_Report report, int index) {
        // Rows are picked by position among the layout's children: 0 is visitors and 1 is photo
        // visits.
        return ((ViewGroup) report.findViewById(R.id.reportListItemLayout)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The image request the avatar's controller was built with. */
    private static ImageRequest request(View row, int avatar) {
        // The controller's data source supplier holds the ImageRequest it was built from in the
        // field named here, so reflection reads it back.
        Object supplier = ReflectionHelpers.getField(((SimpleDraweeView) row.findViewById(avatar)).getController(), "mDataSourceSupplier");
        return ReflectionHelpers.getField(supplier, "val$imageRequest");
    }
}
