package com.lorvoza.source.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Its size is fixed, so adapter content changes must never be expected to resize this view.
 */
public class LorvoZaRecyclerView extends RecyclerView {

    public LorvoZaRecyclerView(Context context) {
        this(context, null);
    }

    public LorvoZaRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LorvoZaRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHasFixedSize(true);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean result;
        // check if we can scroll up
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            if (original) return true;

            // original is false now so check the top offset of the first child.
            result = getChildAt(0)!=null && getChildAt(0).getTop()<0;
        }

        // let super deal with scrolling down
        else {
            result = super.canScrollVertically(direction);
        }
        return result;
    }
}
