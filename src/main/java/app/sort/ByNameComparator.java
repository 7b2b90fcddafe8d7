package app.sort;

import java.util.Comparator;

import app.callback2.ViewFinder;
import app.instrument5.Favorite;

public final class ByNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be Favorite. The order follows nameComparator applied to the instrument
        // names.
        String name = ((Favorite) first).getInstrument().getName();
        String otherName = ((Favorite) second).getInstrument().getName();
        return ViewFinder.nameComparator.compare(name, otherName);
    }
}
