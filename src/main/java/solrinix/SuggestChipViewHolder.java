/*
 * Holds one Chip together with the item last bound to it, and sets the click and close-icon
 * handlers once, at construction, with the listener passed in.
 */
package solrinix;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.ui.ActionClickListener;
import app.chart.ui.ActionClickListener2;

import com.google.android.material.chip.Chip;

/**
 * Chip suggest list view holder
 *
 */
public final class SuggestChipViewHolder extends RecyclerView.ViewHolder {
    public static final int NO_FLAGS = 0;

    public final Chip chip;
    /**
     * Set by SuggestChipAdapter on each bind; null before the first bind.
     */
    public SuggestChipItem boundItem;

    public SuggestChipViewHolder(Chip chip, final SuggestChipListener listener) {
        super(chip);
        this.chip = chip;
        chip.setOnClickListener(new ActionClickListener(18, this, listener));
        chip.setOnCloseIconClickListener(new ActionClickListener2(24, this, listener));
    }
}
