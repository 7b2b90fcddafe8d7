package app.money

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The spoken form of an amount that the screen reader reads: an amount of five or more decimals is
 * spoken to four places, its whole part included.
 */
@RunWith(RobolectricTestRunner::class)
class CurrencyFormatterTest {

    private val formatter = CurrencyFormatter(RuntimeEnvironment.getApplication().resources)

    @Test
    fun aFractionThatRoundsUpToOneCarriesIntoTheWholePart() {
        // 12.99999 and 13.00001 are both 13.0000 to four places.
        assertEquals(
            formatter.formatAmountWithUnit("", BigDecimal("13.00001")),
            formatter.formatAmountWithUnit("", BigDecimal("12.99999"))
        )
    }
}
