/*
 * Stateless ItemMarker singleton; share INSTANCE wherever this marker is needed.
 */
package app.market.list;

import instrument.view.ItemMarker;

public final class EmptyFilterItem implements ItemMarker {

    public static final EmptyFilterItem INSTANCE = new EmptyFilterItem();
}
