/*
 * Turns a map of filter selections into removable Material chips inside a ChipGroup. Subclasses
 * supply the label resource for a key and the text for a single selected value. addChips inflates
 * one chip per qualifying key, labels it, tags it with the key and gives it a ChipCloseListener.
 * That listener calls onRemove with the key and then removes the chip.
 */
package app.filter.chips;

import android.content.res.Resources;
import android.view.LayoutInflater;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.text.identity.DensityUtils;

import ru.melrano.investor.R;

public abstract class FilterChipRenderer<T> {
    public final Resources resources;

    public final Function1<T, Unit> onRemove;

    /**
     * Layout inflated for each chip. The two-argument constructor defaults it to
     * chip_selected_filter.
     */
    public final int layoutRes;


    public FilterChipRenderer(Resources res, Function1 onRemove) {
        this(res, onRemove, R.layout.chip_selected_filter);
    }

    public FilterChipRenderer(Resources res, Function1<? super T, Unit> onRemove, int layout) {
        this.resources = res;
        this.onRemove = (Function1<T, Unit>) onRemove;
        this.layoutRes = layout;
    }

    public abstract String buildLabel(T key, Object value, Resources resources);

    public abstract int labelResId(T key);

    /**
     * Returns the resource text, adding a space and the count when size is given. For example, a
     * label "Sector" with size 3 gives "Sector 3", and with size null gives "Sector".
     */
    public final String formatLabel(T key, Integer size) {
        String label = resources.getString(labelResId(key));
        if (size == null) return label;
        return label + " " + size;
    }

    public final void addChips(Map<T, ?> selectionMap, ChipGroup chipGroup) {
        for (Map.Entry<T, ?> tPair : selectionMap.entrySet()) {
            T key = tPair.getKey();
            Object value = tPair.getValue();
            // Skips null values, values that DensityUtils.hasValue rejects, and keys that already
            // have a tagged chip in the group. Calling addChips again with the same map therefore
            // adds no duplicate chips.
            if (value != null && DensityUtils.hasValue(value) && chipGroup.findViewWithTag(key) == null) {
                LayoutInflater from = LayoutInflater.from(chipGroup.getContext());

                Chip chip = (Chip) from.inflate(this.layoutRes, chipGroup, false);

                String label;
                if (value instanceof Set) {
                    Set selectedValues = (Set) value;
                    // A single selected value gets its own label, otherwise the count is shown
                    if (selectedValues.size() == 1) {
                        Iterable iterable = (Iterable) value;
                        // A one-element set holding null falls back to the count label, such as
                        // "Sector 1".
                        if (CollectionsKt.first(iterable) != null) {
                            label = buildLabel(key, CollectionsKt.first(iterable), this.resources);
                        } else {
                            label = formatLabel(key, selectedValues.size());
                        }
                    } else {
                        label = formatLabel(key, selectedValues.size());
                    }
                } else {
                    // Values that are not sets get the bare resource label without a count.
                    label = formatLabel(key, null);
                }

                chip.setText(label);
                // The tag set below is what the findViewWithTag check above looks up on later
                // calls.
                chip.setOnCloseIconClickListener(new ChipCloseListener(this, key, chipGroup, chip, 0));
                chip.setTag(key);
                chipGroup.addView(chip);
            }
        }
    }
}
