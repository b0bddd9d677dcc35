package com.lorvoza.source.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco image view that loads a picture from its URL. Fresco must be initialized before one is
 * inflated (ApplicationSocial does it).
 */
public class LorvoZaNetworkImageView extends SimpleDraweeView {

    public LorvoZaNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null URL clears the image.
     */
    public void setImageUrl(String url) {
        setImageURI(url);
    }
}
