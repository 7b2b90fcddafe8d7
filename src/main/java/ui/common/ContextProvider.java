/*
 * Declares a producer of a value of type T from an Android Context.
 */
package ui.common;

import android.content.Context;

public interface ContextProvider<T> {
    T provide(Context context);
}
