/*
 * Compound row that shows an account's verification state: a circular icon with a background and a
 * check overlay, a verify button and two status texts. Each constructor ends in init. The public
 * setters only pass text, colour, resource or visibility changes on to the bound children, and
 * getVerifyButton returns the button so callers can add behaviour such as a click listener.
 */
package com.lorvoza.source.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvoza.source.R;

public class LorvoZaLinkableAccountsView extends LinearLayout {
    private Context context;
    private ImageView verificationCircleIcon;
    private View verificationCircleBackground;
    private RelativeLayout verificationCircleCheckBackground;
    private LorvoZaButton verifyButton;
    private LorvoZaTextView verificationText;
    private LorvoZaTextView connectionStatus;

    /**
     * The one- and two-argument forms chain to the three-argument one with a null attribute set
     * and a zero style attribute, so each path calls init exactly once.
     */
    public LorvoZaLinkableAccountsView(Context context) {
        this(context, null);
    }

    public LorvoZaLinkableAccountsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LorvoZaLinkableAccountsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LorvoZaLinkableAccountsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates the row into this view and binds the icon with its two backgrounds, the verify
     * button and the two status texts. The setters below that use these views only work once this
     * has run.
     */
    private void init(Context context) {
        this.context = context;
        // Attaches the inflated children directly to this view, so the findViewById calls below
        // search them; an id missing from the layout leaves its field null, and the matching
        // setter then throws a NullPointerException.
        inflate(context, R.layout.linkable_accounts_item_view,this);
        verificationCircleIcon = (ImageView) findViewById(R.id.verificationCircleIcon);
        verificationCircleBackground = findViewById(R.id.verificationCircleBackground);
        verificationCircleCheckBackground = (RelativeLayout) findViewById(R.id.verificationCircleCheckBackground);
        verifyButton = (LorvoZaButton) findViewById(R.id.verifyButton);
        verificationText = (LorvoZaTextView) findViewById(R.id.verificationText);
        connectionStatus = (LorvoZaTextView) findViewById(R.id.connectionStatus);
    }

    public void setCentralIcon(int resource) {
        verificationCircleIcon.setImageResource(resource);
    }

    public void setConnStatusTextColor(int color) {
        connectionStatus.setTextColor(color);
    }

    /**
     * Sets the background of the circle view, not of the check overlay that
     * setCheckBackgroundVisibility toggles.
     */
    public void setCheckedLayoutBackgroundResource(int resource) {
        verificationCircleBackground.setBackgroundResource(resource);
    }

    public void setVerifiedText(String text) {
        verificationText.setText(text);
    }

    public void setConnStatusText(String text) {
        connectionStatus.setText(text);
    }

    public void setVerifiedButtonText(String text) {
        verifyButton.setText(text);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden check overlay takes no space in its parent.
     */
    public void setCheckBackgroundVisibility(boolean verified) {
        verificationCircleCheckBackground.setVisibility(verified ? VISIBLE : GONE);
    }

    public void setVerifiedButtonBackground(int resource) {
        verifyButton.setBackgroundResource(resource);
    }

    public LorvoZaButton getVerifyButton() {
        return verifyButton;
    }
}
