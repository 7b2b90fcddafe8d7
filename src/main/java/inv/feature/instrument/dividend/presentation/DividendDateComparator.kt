/*
 * Orders dividend entries by listDividendDate in ascending order.
 */
package inv.feature.instrument.dividend.presentation

import kotlin.comparisons.compareValues
import app.instrument4.DividendData2

internal class DividendDateComparator : Comparator<DividendData2> {
    override fun compare(o1: DividendData2, o2: DividendData2): Int {
        // compareValues puts a null date before any non-null date.
        return compareValues(o1.listDividendDate, o2.listDividendDate)
    }
}
