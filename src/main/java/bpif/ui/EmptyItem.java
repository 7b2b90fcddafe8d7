/*
 * Stateless singleton marker item; code should share INSTANCE rather than create new ones.
 */
package bpif.ui;

import instrument.view.ItemMarker;

public final class EmptyItem implements ItemMarker {
    public static final EmptyItem INSTANCE = new EmptyItem();
}
