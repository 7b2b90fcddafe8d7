/*
 * View binding for a layout made of one Chip, which getRoot returns as the root.
 */
package ex.binding;

import android.view.View;

import com.google.android.material.chip.Chip;

public final class ChipBinding implements androidx.viewbinding.ViewBinding {
    public final Chip chip;

    public ChipBinding(Chip chip) {
        this.chip = chip;
    }

    @Override
    public View getRoot() {
        return this.chip;
    }
}
