package amount

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The amount field's formatter as the sum field (InvestmentVolumeSumCell, through
 * AmountWatcherHolder) makes it: integer digits unlimited, two digits after the comma.
 */
class AmountFormatterTest {

    private val formatter = AmountFormatter("", '\u00a0', "₽", Int.MAX_VALUE, 2)

    @Test
    fun aTypedZeroAfterTheCommaStaysInAnAmountWithGroups() {
        assertEquals("1\u00a0234,0 ₽", formatter.format("1234.0", 6, false).text)
        assertEquals("1\u00a0234,50 ₽", formatter.format("1234.50", 7, false).text)
    }
}
