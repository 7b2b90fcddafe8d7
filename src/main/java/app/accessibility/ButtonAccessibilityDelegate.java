/*
 * Lets the default node setup run, then overrides two node fields so accessibility services report
 * the host view as a clickable button, whatever its real class.
 */
package app.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.AccessibilityDelegateCompat;

/**
 * AccessibilityDelegateCompat для кнопок: помечает view как кликабельную и передаёт className кнопки.
 */
public final class ButtonAccessibilityDelegate extends AccessibilityDelegateCompat {

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        // The defaults are filled in first so that the two overrides below are not replaced by
        // them.
        super.onInitializeAccessibilityNodeInfo(host, info);

        info.setClickable(true);
        info.setClassName(Button.class.getName());
    }
}
