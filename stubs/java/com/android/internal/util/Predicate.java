// Stand-in for the framework interface Fresco 1.3.0 refers to, which android-all 35 no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
