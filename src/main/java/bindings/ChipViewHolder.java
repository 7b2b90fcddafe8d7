package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Binding of a chip cell whose whole view is the chip.
 */
public final class ChipViewHolder implements ViewBinding {
    @NonNull
    public final Chip chip;

    public ChipViewHolder(@NonNull Chip chip) {
        this.chip = chip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return chip;
    }
}
