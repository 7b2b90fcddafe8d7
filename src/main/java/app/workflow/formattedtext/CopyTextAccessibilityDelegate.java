/*
 * Accessibility delegate that labels the node's long-click action with the localized copy-text
 * string, so accessibility services offer copying. Performing that action goes through the View's
 * normal long-click path, which FormattedTextViewHolder points at CopyTextLongClickListener.
 */
package app.workflow.formattedtext;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.AccessibilityDelegateCompat;

import ru.melrano.investor.R;

public final class CopyTextAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityInfoWrapper) {
        AccessibilityNodeInfo nodeInfo = accessibilityInfoWrapper.unwrap();
        // super runs first so the default node info, including the standard actions, is filled in
        // before this labelled action with the same id is added.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityInfoWrapper);
        // 32 is the long-click action id
        accessibilityInfoWrapper.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(32, view.getResources().getString(R.string.wf2_widgets_copy_text)));
    }
}
