package instrument.quote

import instrument.quote.QuoteMapper.Companion.percentOf
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** A percent-quoted bond price scaled by its face value, as the instrument card's quote gets it. */
class QuoteMapperTest {

    @Test
    fun aPercentPriceKeepsEveryDigitOfItsShareOfTheFaceValue() {
        assertEquals("149.25", BigDecimal("99.5").percentOf(BigDecimal("150")).toPlainString())
    }
}
