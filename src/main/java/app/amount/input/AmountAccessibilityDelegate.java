/*
 * Copies the inner edit text's content description onto the accessibility node of the view this
 * delegate is attached to, so assistive services announce the same description as the edit text.
 */
package app.amount.input;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import inv.design.components.editable.AmountTextInputField;

public final class AmountAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final AmountTextInputField amountField;

    public AmountAccessibilityDelegate(AmountTextInputField amountField) {
        this.amountField = amountField;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityInfoWrapper) {
        // The default delegate fills the node first, and only the description is overridden
        // afterwards.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityInfoWrapper);
        AmountTextInputField amountTextInputField = this.amountField;
        // When the edit text has no description, the node keeps whatever the default
        // initialization set.
        if (amountTextInputField.editText.getContentDescription() != null) {
            accessibilityInfoWrapper.setContentDescription(amountTextInputField.editText.getContentDescription());
        }
    }
}
