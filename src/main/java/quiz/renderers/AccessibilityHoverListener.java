/*
 * Moves accessibility focus to a view whenever the pointer hovers over it.
 */
package quiz.renderers;

import android.view.MotionEvent;
import android.view.View;

public final class AccessibilityHoverListener implements View.OnHoverListener {
    @Override
    public final boolean onHover(View view, MotionEvent motionEvent) {
        // 64 = AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
        view.performAccessibilityAction(64, null);
        // Returning true consumes every hover event.
        return true;
    }
}
