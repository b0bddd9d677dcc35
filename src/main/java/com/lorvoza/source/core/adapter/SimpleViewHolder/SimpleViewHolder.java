/*
 * Holds a row's root view and lets subclasses look up their child views once, then fill them from
 * an item of type T through setViewContent.
 */
package com.lorvoza.source.core.adapter.SimpleViewHolder;

import android.view.View;

public abstract class SimpleViewHolder<T>  {
    protected View   view;
    public SimpleViewHolder(View itemView) {
        super();
        view = itemView;
        // findViews runs inside this constructor, before the subclass constructor body and field
        // initializers, so a subclass field with an explicit initializer is reset after findViews
        // assigns it.
        findViews(itemView);
    }

    protected abstract void findViews(View itemView);

    protected abstract void setViewContent(T object);
}
