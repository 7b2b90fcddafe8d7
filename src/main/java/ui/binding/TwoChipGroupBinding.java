/*
 * Holds two chip groups passed in by the caller; getRoot returns the first one as the root, and
 * the second is reachable only through its field.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

public final class TwoChipGroupBinding implements ViewBinding {
    public final ChipGroup firstChipGroup;
    public final ChipGroup secondChipGroup;

    public TwoChipGroupBinding(ChipGroup firstChipGroup, ChipGroup secondChipGroup) {
        this.firstChipGroup = firstChipGroup;
        this.secondChipGroup = secondChipGroup;
    }

    @Override public final View getRoot() {
        return firstChipGroup;
    }
}
