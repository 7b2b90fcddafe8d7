/*
 * Holds two shared placeholder lists for skeleton loading, six and two rows long, each filled with
 * the same DefaultItemMarker instance.
 */
package market;

import java.util.ArrayList;

import instrument.view.DefaultItemMarker;

public final class SkeletonPlaceholders {
    /**
     * Public mutable lists, so a change made through any reference is seen by every user.
     */
    public static final ArrayList skeletonRows;
    public static final ArrayList shortSkeletonRows;

    static {
        ArrayList rows = new ArrayList<>(6);
        for (int i = 0; i < 6; i++) {
            rows.add(DefaultItemMarker.INSTANCE);
        }
        skeletonRows = rows;
        ArrayList shortRows = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            shortRows.add(DefaultItemMarker.INSTANCE);
        }
        shortSkeletonRows = shortRows;
    }
}
