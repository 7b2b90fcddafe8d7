/*
 * Has the same shape as UncheckableChipBinding: a single UncheckableChip given to the constructor
 * serves as the root that getRoot returns.
 */
package app.notification.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import inv.feature.notification.feed.impl.presentation.view.UncheckableChip;

public final class UncheckableChipWrapper implements ViewBinding {
    public final UncheckableChip chip;

    public UncheckableChipWrapper(UncheckableChip uncheckableChip) {
        this.chip = uncheckableChip;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.chip;
    }
}
