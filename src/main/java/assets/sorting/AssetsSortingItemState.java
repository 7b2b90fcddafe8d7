/*
 * Immutable value for one row of an assets sorting list. It records which sort option the row is,
 * its title resource, whether a divider shows, the sort direction and whether the option is the
 * selected one. equals and hashCode cover all five fields, and toString prints them in a fixed
 * order.
 */
package assets.sorting;

import inv.feature.portfolio.settings.api.domain.assetsSection.SortItemId;

import app.util2.MiscHelpers;

import unnamed.FunctionLibrary;

public final class AssetsSortingItemState {

    public final SortItemId sortItemId;
    public final int titleRes;
    public final boolean isDividerVisible;
    public final boolean isAscending;
    public final boolean isCurrent;

    public AssetsSortingItemState(SortItemId sortItemId, int titleRes, boolean isDividerVisible, boolean isAscending, boolean isCurrent) {

        this.sortItemId = sortItemId;
        this.titleRes = titleRes;
        this.isDividerVisible = isDividerVisible;
        this.isAscending = isAscending;
        this.isCurrent = isCurrent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AssetsSortingItemState)) return false;
        AssetsSortingItemState that = (AssetsSortingItemState) other;
        // sortItemId is compared by reference, not with equals, so two distinct SortItemId objects
        // with equal content make the states unequal.
        if (this.sortItemId != that.sortItemId) return false;
        if (this.titleRes != that.titleRes) return false;
        if (this.isDividerVisible != that.isDividerVisible) return false;
        if (this.isAscending != that.isAscending) return false;
        if (this.isCurrent != that.isCurrent) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain: each field is added and the running value is
        // multiplied by 31, with each boolean counted as 1 or 0. The title step is delegated to
        // FunctionLibrary.hashIntStep. sortItemId must be non-null, or this line throws
        // NullPointerException.
        int result = sortItemId.hashCode() * 31;
        result = FunctionLibrary.hashIntStep(titleRes, result, 31);
        result = (result + (isDividerVisible ? 1 : 0)) * 31;
        result = (result + (isAscending ? 1 : 0)) * 31;
        return result + (isCurrent ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AssetsSortingItemState(id=");
        builder.append(sortItemId);
        builder.append(", titleRes=");
        builder.append(titleRes);
        builder.append(", isDividerVisibility=");
        builder.append(isDividerVisible);
        builder.append(", isAscending=");
        builder.append(isAscending);
        builder.append(", isCurrent=");
        // The last flag and the closing parenthesis are handed to MiscHelpers.appendBooleanString,
        // and its result is the returned string.
        return MiscHelpers.appendBooleanString(builder, isCurrent, ")");
    }
}
