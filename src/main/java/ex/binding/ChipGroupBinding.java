/*
 * Holds two ChipGroups for view binding; getRoot returns primaryGroup, so secondaryGroup is never
 * the root and is reached only through its own field.
 */
package ex.binding;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupBinding implements androidx.viewbinding.ViewBinding {
    public final ChipGroup primaryGroup;
    public final ChipGroup secondaryGroup;

    public ChipGroupBinding(ChipGroup primaryGroup, ChipGroup secondaryGroup) {
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
    }

    @Override
    public View getRoot() {
        return this.primaryGroup;
    }
}
