/*
 * Accessibility delegate that keeps the default node info and then reports the host view's class
 * name as Button's, so accessibility services announce it as a button.
 */
package profile.accessibility;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat wrapper) {
        // super runs first so the default node data is filled before the class name is
        // overwritten.
        super.onInitializeAccessibilityNodeInfo(host, wrapper);
        wrapper.setClassName(Button.class.getCanonicalName());
    }
}
