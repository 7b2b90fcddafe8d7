package app.collections.persistent;

import app.currency3.UiHelpers;

/** Neighbours of a set element; UiHelpers.INSTANCE marks a missing neighbour. */
public final class Link {

    public final Object first;

    public final Object second;

    public Link(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Both neighbours are missing, as for the only element of a one-element set.
     */
    public Link() {
        this(UiHelpers.INSTANCE, UiHelpers.INSTANCE);
    }

}
