/*
 * Holds dividend data with two display flags: closest date and yield.
 */
package dividend.view

import app.instrument4.DividendData2

public data class DividendViewState(
    public val dividendData: DividendData2,
    public val isClosestDate: Boolean,
    public val hasYield: Boolean,
)
