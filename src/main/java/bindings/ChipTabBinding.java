package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Binding for a tab that is a single chip: the chip is both the root and the label.
 */
public final class ChipTabBinding implements ViewBinding {
    @NonNull
    private final Chip root;

    @NonNull
    public final Chip label;

    public ChipTabBinding(@NonNull Chip root, @NonNull Chip label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return root;
    }
}
