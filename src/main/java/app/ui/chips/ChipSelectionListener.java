/*
 * Maps a ChipGroup check change back to a data item by position. The checked chip's index in chips
 * selects the item at the same index in items, and that item is passed to onItemSelected.
 */
package app.ui.chips;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ChipSelectionListener implements ChipGroup.OnCheckedChangeListener {
    public final List chips;
    public final Function1 onItemSelected;
    public final List items;

    /**
     * chips and items must line up by position, and items needs at least as many entries as chips,
     * or get throws.
     */
    public ChipSelectionListener(ArrayList chips, Function1 onItemSelected, List items) {
        this.chips = chips;
        this.onItemSelected = onItemSelected;
        this.items = items;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        // Position of the checked chip, or -1 when no chip has that id
        Iterator iterator = this.chips.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (((Chip) iterator.next()).getId() == checkedId) {
                break;
            }
            index++;
        }
        // Example: chip ids [5, 9] with checkedId 9 give index 1 and items.get(1). An id that
        // matches no chip invokes nothing.
        if (index != -1) {
            this.onItemSelected.invoke(this.items.get(index));
        }
    }
}
