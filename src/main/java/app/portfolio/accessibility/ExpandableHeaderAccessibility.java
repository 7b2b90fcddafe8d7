/*
 * Supplies accessibility node info for an expandable header: the node is reported as a clickable
 * button whose text is the cell's title and whose content description follows the field's expanded
 * flag.
 */
package app.portfolio.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import inv.feature.portfolio.coreui.cell.ExpandableHeaderCell;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.AccessibilityDelegateCompat;

import ru.pellalor.nova.components.readonly.DesignHeaderBasicField;
import ru.melrano.investor.R;

public final class ExpandableHeaderAccessibility extends AccessibilityDelegateCompat {

    public final DesignHeaderBasicField field;
    public final ExpandableHeaderCell cell;

    public ExpandableHeaderAccessibility(DesignHeaderBasicField base, ExpandableHeaderCell cell) {
        super();
        this.field = base;
        this.cell = cell;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The flag is read each time the node info is built, so the description follows the
        // field's current state; expanded picks expand_content_description, otherwise
        // collapse_content_description.
        info.setContentDescription(field.expanded ?
                field.getContext().getString(R.string.expand_content_description) :
                field.getContext().getString(R.string.collapse_content_description)
        );
        info.setClickable(true);
        info.setText(cell.getTitle());
        // Reporting the Button class name makes accessibility services announce the header as a
        // button.
        info.setClassName(Button.class.getCanonicalName());
    }
}
