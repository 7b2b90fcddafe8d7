package app.callback2;

import java.util.Comparator;

import app.portfolio.sorting.RussianCollatorComparator;

/**
 * The name order shared by the instrument lists: Cyrillic before Latin, digits last.
 */
public final class ViewFinder {

    public static final Comparator<String> nameComparator = new RussianCollatorComparator();

    public ViewFinder() {
    }
}
