/*
 * Pull-to-refresh layout whose constructors only hand their arguments to the support
 * SwipeRefreshLayout; the one-argument form chains with a null attribute set.
 */
package com.lorvoza.source.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class LorvoZaSwipeRefreshLayout extends SwipeRefreshLayout {

    private View mTarget;
    private OnRefreshListener listener;
    private boolean mMeasured = false;
    private boolean mPreMeasureRefreshing = false;

    public LorvoZaSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LorvoZaSwipeRefreshLayout(Context context) {
        this(context, null);
    }

}
