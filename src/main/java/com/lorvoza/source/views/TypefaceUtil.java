/*
 * Maps an enum of font styles to TTF files in the app assets and loads each file into a Typeface
 * on first request, caching it in a static map keyed by the enum's integer value. resolveTypeface
 * reads a view's typeface attribute and passes it to the private getFont, which uses it as an enum
 * index. The public getFont takes the enum directly, and both methods share the cache.
 */
package com.lorvoza.source.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.lorvoza.source.R;

import java.util.HashMap;

public class TypefaceUtil {
    public static enum TYPEFACES {

        regular(0, "proxima_nova_regular.ttf"),
        semi_bold(1, "proxima_nova_semibold.ttf"),

        ;

        int mVal;
        String mFontPath;

        TYPEFACES (int i, String font) {
            this.mVal = i;
            this.mFontPath = font;
        }

        public int getValue() {
            return mVal;
        }
        public String getFontPath() { return mFontPath; }
    }

    public final static TYPEFACES defaultTypeface = TYPEFACES.regular;

    private static HashMap<Integer, Typeface> typefaces = new HashMap<>();

    private static Typeface getFont(Context ctx, int typeInt) {
        // Indexes values() by position, so the attribute must be 0 or 1; any other number throws
        // ArrayIndexOutOfBoundsException. Position and mVal agree for both constants, so 1 selects
        // semi_bold and caches it under key 1.
        TYPEFACES typeFaceType = TYPEFACES.values()[typeInt];

        Typeface tf = typefaces.get(typeFaceType.getValue());
        if (tf == null) {
            final AssetManager assets = ctx.getAssets();

            tf = Typeface.createFromAsset(assets, typeFaceType.getFontPath());

            typefaces.put(typeFaceType.getValue(), tf);
        }
        return tf;
    }

    public static Typeface getFont(Context ctx, TYPEFACES typeFaceType) {
        Typeface tf = typefaces.get(typeFaceType.getValue());
        if (tf == null) {
            final AssetManager assets = ctx.getAssets();

            tf = Typeface.createFromAsset(assets, typeFaceType.getFontPath());

            typefaces.put(typeFaceType.getValue(), tf);
        }
        return tf;
    }

    public static Typeface resolveTypeface(Context ctx, AttributeSet attrs) {
        // The typed array is recycled before the font loads, and when the typeface attribute is
        // absent the typeface is regular.
        final TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.LorvoZaTextView);
        int type = a.getInt(R.styleable.LorvoZaTextView_typeface, defaultTypeface.getValue());
        a.recycle();
        return getFont(ctx, type);
    }
}
