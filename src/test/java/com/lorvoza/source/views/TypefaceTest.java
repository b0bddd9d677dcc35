/*
 * Inflates the linkable-accounts item layout and checks that the app's text views and buttons take
 * the typeface set for them: the verification text is semi-bold, the status text and verify button
 * regular. TypefaceUtil.getFont gives the expected typefaces, and the first assertion makes sure
 * the two differ, so the later checks can tell them apart.
 */
package com.lorvoza.source.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvoza.source.AppTest;
import com.lorvoza.source.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TypefaceTest extends AppTest {

    @Test
    public void textViewsAndButtonsTakeTheStyleableTypefaceFromAssets() {
        FrameLayout row = new FrameLayout(RuntimeEnvironment.getApplication());
        LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.linkable_accounts_item_view, row);
        Typeface regular = TypefaceUtil.getFont(RuntimeEnvironment.getApplication(), TypefaceUtil.TYPEFACES.regular);
        Typeface semiBold = TypefaceUtil.getFont(RuntimeEnvironment.getApplication(), TypefaceUtil.TYPEFACES.semi_bold);

        assertNotEquals(regular, semiBold);
        assertEquals(semiBold, ((LorvoZaTextView) row.findViewById(R.id.verificationText)).getTypeface());
        assertEquals(regular, ((LorvoZaTextView) row.findViewById(R.id.connectionStatus)).getTypeface());
        assertEquals(regular, ((LorvoZaButton) row.findViewById(R.id.verifyButton)).getTypeface());
    }
}
