/*
 * Wraps one Chip as a ViewBinding whose root view is that same chip.
 */
package app.view.holders;

import android.view.View;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

public final class ChipHolder
    implements ViewBinding {

    public final Chip chip;

    public ChipHolder(Chip chip) {
        this.chip = chip;
    }

    @Override
    public View getRoot() {
        return chip;
    }

}
