/*
 * One-shot attach listener: on the first attach it unregisters itself, then asks the now-attached
 * view to dispatch window insets again.
 */
package app.accessibility4;

import android.view.View;

public final class InsetsRequestOnAttachListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
