/*
 * Requests an insets pass for a view group at once if it is attached, and otherwise defers it to
 * the first attach through a one-shot listener.
 */
package app.accessibility4;

import android.view.ViewGroup;

public final class InsetsUtils {

    public static void applyInsetsWhenAttached(ViewGroup viewGroup) {
        if (viewGroup.isAttachedToWindow()) {
            viewGroup.requestApplyInsets();
        } else {
            viewGroup.addOnAttachStateChangeListener(new InsetsRequestOnAttachListener());
        }
    }
}
