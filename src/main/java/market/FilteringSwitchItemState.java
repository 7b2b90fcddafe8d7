/*
 * Value object for one filter switch: equality, hashing and toString use both the filter type and
 * the enabled flag.
 */
package market;

import ru.melrano.sberinvestor.market.models.domain.FilteringType;

public final class FilteringSwitchItemState {
    public final boolean enabled;
    public final FilteringType filterType;

    public FilteringSwitchItemState(FilteringType type, boolean enabled) {
        this.filterType = type;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilteringSwitchItemState)) {
            return false;
        }
        if (this.filterType != ((FilteringSwitchItemState) other).filterType) {
            return false;
        }
        if (this.enabled != ((FilteringSwitchItemState) other).enabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the type's hash plus 1 when enabled and 0 otherwise, so a type hash
        // of 10 gives 311 or 310; a null filterType throws here.
        int result = this.filterType.hashCode() * 31;
        int result2 = this.enabled ? 1 : 0;
        return result + result2;
    }

    @Override
    public final String toString() {
        return "FilteringSwitchItemState(type=" + this.filterType + ", enabled=" + this.enabled + ")";
    }
}
