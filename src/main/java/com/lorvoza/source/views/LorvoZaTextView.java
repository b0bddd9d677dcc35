/*
 * Text view that, like LorvoZaButton, applies the TypefaceUtil font in every constructor outside
 * edit mode, and fades by changing its own text colours.
 */
package com.lorvoza.source.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class LorvoZaTextView extends TextView {
    public LorvoZaTextView(Context context) {
        super(context);
        setTypeface(context, null);
    }

    public LorvoZaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context, attrs);
    }

    public LorvoZaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LorvoZaTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface(context, attrs);
    }

    private void setTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) setTypeface(TypefaceUtil.resolveTypeface(context, attrs));
    }

    /**
     * Returning true tells View that this class handles the alpha itself, so only the text, hint
     * and link colours fade. withAlpha replaces each colour's alpha rather than multiplying it, so
     * setAlpha(0.5f), which arrives as 127, sets all three to 127, and a later setAlpha(1f), which
     * arrives as 255, restores full opacity.
     */
    @Override
    public boolean onSetAlpha(int alpha) {
        setTextColor(getTextColors().withAlpha(alpha));
        setHintTextColor(getHintTextColors().withAlpha(alpha));
        setLinkTextColor(getLinkTextColors().withAlpha(alpha));
        return true;
    }
}
