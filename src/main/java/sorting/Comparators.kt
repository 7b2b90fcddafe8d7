package sorting

import app.portfolio.sorting.RussianCollatorComparator

/** The shared comparators of the lists' texts. */
object Comparators {
    /** Titles in the app's text order: Cyrillic before Latin, digits last (RussianCollatorComparator). */
    @JvmField
    val DEFAULT: Comparator<String> = RussianCollatorComparator()
}
