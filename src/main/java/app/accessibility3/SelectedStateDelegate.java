package app.accessibility3;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class SelectedStateDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo node = info.unwrap();
        // Default initialization runs first, then the selected state is applied on top.
        super.onInitializeAccessibilityNodeInfo(v, info);
        info.setSelected(true);
    }
}
