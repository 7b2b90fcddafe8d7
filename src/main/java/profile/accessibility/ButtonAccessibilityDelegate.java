package profile.accessibility;

import android.view.View;
import android.widget.Button;

import view.AccessibilityDelegate;
import view.accessibility.AccessibilityInfoWrapper;

public final class ButtonAccessibilityDelegate extends AccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoWrapper wrapper) {
        // Default info is filled in first, then the class name is replaced so the view is
        // announced as a button.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, wrapper.nodeInfo);
        wrapper.setClassName(Button.class.getCanonicalName());
    }
}
