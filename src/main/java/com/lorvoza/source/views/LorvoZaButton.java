/*
 * Every constructor lets the superclass build the button first and then replaces its typeface with
 * the one TypefaceUtil resolves. The one-argument constructor passes a null attribute set, so no
 * layout value is read for it.
 */
package com.lorvoza.source.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that uses the app's asset typeface chosen from the LorvoZaTextView styleable.
 */
public class LorvoZaButton extends Button {

    public LorvoZaButton(Context context) {
        super(context);
        setTypeface(context, null);
    }

    public LorvoZaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context, attrs);
    }

    public LorvoZaButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LorvoZaButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setTypeface(context, attrs);
    }

    /**
     * Skipped when isInEditMode() is true, as in the layout editor preview, so the preview never
     * loads asset fonts.
     */
    private void setTypeface(Context context, AttributeSet attrs) {
        if (!isInEditMode()) setTypeface(TypefaceUtil.resolveTypeface(context, attrs));
    }

}
