/*
 * Gives a view a fixed accessibility content description: the delegate runs the default node
 * setup, then overwrites the description with the stored value, so any description the view
 * supplied itself is replaced.
 */
package app.accessibility3;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ContentDescriptionDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final CharSequence description;

    /**
     * The String passed in is kept as the CharSequence read on every node initialization.
     */
    public ContentDescriptionDelegate(String description) {
        this.description = description;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo node = info.unwrap();
        // Default node initialization runs first so the description set below is applied
        // last.
        super.onInitializeAccessibilityNodeInfo(v, info);
        info.setContentDescription(this.description);
    }
}
