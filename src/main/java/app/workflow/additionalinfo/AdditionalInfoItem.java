/*
 * Pairs a row title with the handler that acts when the row is chosen.
 */
package app.workflow.additionalinfo;

import radio.group.CheckedChangeAdapter;

public final class AdditionalInfoItem {
    public final String title;
    public final ItemClickHandler action;

    public static interface ItemClickHandler {
    }

    /**
     * Accepts a CheckedChangeAdapter but stores it as an ItemClickHandler. This compiles only
     * because that adapter implements the interface.
     */
    public AdditionalInfoItem(String title, CheckedChangeAdapter action) {
        this.title = title;
        this.action = action;
    }
}
