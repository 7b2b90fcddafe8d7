package app.accessibility3;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class SelectedStateDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo node = info.a;
        // Default initialization runs first, then info.n(true) is applied on top.
        this.a.onInitializeAccessibilityNodeInfo(v, node);
        info.n(true);
    }
}
