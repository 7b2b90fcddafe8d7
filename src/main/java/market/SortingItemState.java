/*
 * Value object for the chosen sorting: equality and hashing use sortType and direction, and
 * toString prints the direction as currentDirection.
 */
package market;

import ru.melrano.sberinvestor.market.models.domain.SortingDirection;
import ru.melrano.sberinvestor.market.models.domain.SortingType;

public final class SortingItemState {
    /**
     * May be null; equals and hashCode accept that, while sortType is hashed without a null check.
     */
    public final SortingDirection direction;
    public final SortingType sortType;

    public SortingItemState(SortingType sortType, SortingDirection direction) {
        this.sortType = sortType;
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SortingItemState)) {
            return false;
        }
        if (this.sortType != ((SortingItemState) other).sortType) {
            return false;
        }
        if (this.direction != ((SortingItemState) other).direction) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times the sort type's hash plus the direction's, or 0 for no direction: a sort hash
        // of 2 with no direction gives 62.
        int result = this.sortType.hashCode() * 31;
        SortingDirection sortingDirection = this.direction;
        return result + (sortingDirection == null ? 0 : sortingDirection.hashCode());
    }

    @Override
    public final String toString() {
        return "SortingItemState(type=" + this.sortType + ", currentDirection=" + this.direction + ")";
    }
}
