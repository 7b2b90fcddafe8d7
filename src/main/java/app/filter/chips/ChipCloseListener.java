/*
 * Handles a chip's close-icon click in one of two ways, chosen by the integer type. The listener
 * stores up to three untyped arguments whose meaning depends on that type, and onClick casts them
 * back when the click arrives.
 */
package app.filter.chips;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import inv.feature.subscription.api.domain.model.ChangeTypeModel;

import app.subscription.ui.SubscriptionChipBuilder;

import java.math.BigDecimal;

/**
 * Type 0 removes a filter chip; any other type reports a subscription chip removal.
 */
public final class ChipCloseListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object value;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The type comes last here but is stored first. FilterChipRenderer passes renderer, key, group
     * and chip with type 0.
     */
    public ChipCloseListener(Object target, Object value, Object secondary, Object tertiary, int i) {
        this.target = target;
        this.value = value;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.type = i;
    }

    @Override
    public final void onClick(View view) {

        int i = this.type;
        Object value = this.value;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object target = this.target;

        ViewGroup chipGroup;
        Chip chip;
        FilterChipRenderer renderer;
        switch (i) {
            case 0:
                renderer = (FilterChipRenderer)target;
                chipGroup = (ViewGroup) secondary;
                chip = (Chip) tertiary;
                // The removal callback gets the key before the chip view is detached from its
                // group.
                renderer.onRemove.invoke(value);
                chipGroup.removeView(chip);
                break;
            default:
                SubscriptionChipBuilder builder = (SubscriptionChipBuilder)target;
                // In this branch value, secondary and tertiary must be a String, a BigDecimal and
                // a ChangeTypeModel in that order, or the casts throw ClassCastException.
                builder.onChipRemoved.invoke((String) value, (BigDecimal) secondary, (ChangeTypeModel) tertiary);
                break;
        }
    }
}
