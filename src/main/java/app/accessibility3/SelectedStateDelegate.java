package app.accessibility3;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import k3.f_2;

public final class SelectedStateDelegate extends j3.a_2 {
    @Override
    public final void d(View v, f_2 info) {
        AccessibilityNodeInfo node = info.a;
        // Default initialization runs first, then info.n(true) is applied on top.
        this.a.onInitializeAccessibilityNodeInfo(v, node);
        info.n(true);
    }
}
