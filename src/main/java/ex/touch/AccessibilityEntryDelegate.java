/*
 * Gives a feed entry cell an accessibility text built from its model: the title followed directly
 * by the meta with nothing between them, so "News" and "2h" become "News2h". The node text is set
 * first, then the default handling runs on a new wrapper around the same node.
 */
package ex.touch;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import inv.feature.feed.coreui.presentation.cell.FeedEntryCell;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityEntryDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final FeedEntryCell cell;

    public AccessibilityEntryDelegate(FeedEntryCell cell) {
        this.cell = cell;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat wrapper) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        FeedEntryCell feedEntryCell = this.cell;
        builder.append(feedEntryCell.model.getTitle());
        builder.append(feedEntryCell.model.getMeta());
        wrapper.setText(new SpannedString(builder));
        AccessibilityNodeInfo node = wrapper.unwrap();
        super.onInitializeAccessibilityNodeInfo(view, AccessibilityNodeInfoCompat.wrap(node));
    }
}
