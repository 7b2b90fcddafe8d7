/*
 * An immutable holder that bundles a selection query, a Submitter and sorting criteria, so the
 * three can be passed on together as one value.
 */
package app.trade.submit;

import sorting.GetSelectionQuery;
import sorting.SortingCriteria;

public final class Dependencies {
    public final GetSelectionQuery primary;

    public final Submitter secondary;

    public final SortingCriteria tertiary;

    public Dependencies(GetSelectionQuery primary, Submitter secondary, SortingCriteria tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
