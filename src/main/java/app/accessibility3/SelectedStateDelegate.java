package app.accessibility3;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class SelectedStateDelegate extends j3.a_2 {
    @Override
    public final void d(View v, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo node = info.a;
        // Default initialization runs first, then info.n(true) is applied on top.
        this.a.onInitializeAccessibilityNodeInfo(v, node);
        info.n(true);
    }
}
