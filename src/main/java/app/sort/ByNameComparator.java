package app.sort;

import java.util.Comparator;

import app.callback2.ViewFinder;
import app.instrument5.Favorite2;

public final class ByNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be Favorite2. The order follows NAME_ORDER applied to the instrument
        // names.
        String name = ((Favorite2) first).instrument.getName();
        String otherName = ((Favorite2) second).instrument.getName();
        return ViewFinder.NAME_ORDER.compare(name, otherName);
    }
}
