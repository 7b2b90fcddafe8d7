/*
 * An accessibility delegate for a bottom-sheet fragment's control that makes screen readers treat
 * the view as a button with a click action, labelled with the fragment's close string. Each time
 * node info is initialized, it also installs a new click listener, built from this delegate, on
 * the fragment's pin field.
 */
package app.sheet;

import android.view.View;
import android.widget.Button;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import inv.feature.sbercmsservice.impl.presentation.story.SwitchClickListener;

import ru.pellalor.nova.components.activity.SberBottomSheetDialogFragment;
import ru.melrano.investor.R;
import android.view.accessibility.AccessibilityNodeInfo;

public final class SheetAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
    public final SberBottomSheetDialogFragment fragment;

    public SheetAccessibilityDelegate(SberBottomSheetDialogFragment sberBottomSheetDialogFragment) {
        this.fragment = sberBottomSheetDialogFragment;
    }

    // Presents the view to accessibility services as a clickable close button.
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityInfoWrapper) {
        // The superclass fills in the default node info first, so the class name, action and
        // description set below take precedence.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityInfoWrapper);
        accessibilityInfoWrapper.setClassName(Button.class.getName());
        accessibilityInfoWrapper.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        this.fragment.pin.setOnClickListener(new SwitchClickListener(this, 15));
        accessibilityInfoWrapper.setContentDescription(this.fragment.getString(R.string.ds_close));
    }
}
