/*
 * Immutable value for one sortable row identified by an int id. It records divider visibility,
 * sort direction and whether the row is active. The title is not a parameter: it is fixed to the
 * price sorting label. equals, hashCode and toString cover all five fields.
 */
package assets.sorting;

import app.util2.MiscHelpers;

import ru.melrano.investor.R;

import unnamed.FunctionLibrary;

public final class DalbeTixSortItemState {

    public final int itemId;
    public final int titleRes;
    public final boolean isDividerVisible;
    public final boolean isAscending;
    public final boolean isActive;

    public DalbeTixSortItemState(int itemId, boolean isDividerVisible, boolean isAscending, boolean isActive) {

        this.itemId = itemId;
        // The title is fixed for every instance, so titleRes never makes two instances unequal.
        // Only the id and the three flags can tell them apart.
        this.titleRes = R.string.assets_group_sorting_price;
        this.isDividerVisible = isDividerVisible;
        this.isAscending = isAscending;
        this.isActive = isActive;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DalbeTixSortItemState)) return false;
        DalbeTixSortItemState that = (DalbeTixSortItemState) other;
        if (this.itemId != that.itemId) return false;
        if (this.titleRes != that.titleRes) return false;
        if (this.isDividerVisible != that.isDividerVisible) return false;
        if (this.isAscending != that.isAscending) return false;
        if (this.isActive != that.isActive) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the seed is itemId * 31. For example, itemId
        // 2 starts the chain at 62 before the title step. Each boolean then adds 1 or 0 before the
        // next multiplication by 31.
        int result = Integer.hashCode(itemId) * 31;
        result = FunctionLibrary.hashIntStep(titleRes, result, 31);
        result = (result + (isDividerVisible ? 1 : 0)) * 31;
        result = (result + (isAscending ? 1 : 0)) * 31;
        return result + (isActive ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DalbeTixSortItemState(id=");
        builder.append(itemId);
        builder.append(", titleRes=");
        builder.append(titleRes);
        builder.append(", isDividerVisibility=");
        builder.append(isDividerVisible);
        builder.append(", isAscending=");
        builder.append(isAscending);
        builder.append(", isActive=");
        return MiscHelpers.appendBooleanString(builder, isActive, ")");
    }
}
