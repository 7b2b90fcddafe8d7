package app.format.period

import app.resources.ResourceText
import java.time.Period
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The short term label that the market search and the selections show after a bond's value.
 */
class PeriodFormatterTest {

    /** The years plural as the Russian resource gives it for the counts used here. */
    private val plurals = object : ResourceText {
        override fun getPieces(quantity: Int): String = ""
        override fun getQuantityText(resId: Int, quantity: Int, formatArg: Int): String =
            if (quantity in 2..4) "$formatArg года" else "$formatArg лет"
        override fun getText(resId: Int, defaultValue: String?): String? = defaultValue
        override fun getFormattedText(resId: Int, arg: Any?): String = ""
        override fun getFormattedTextWithArgs(resId: Int, defaultValue: String?, args: Array<Any?>?): String? = defaultValue
    }

    @Test
    fun aTermOfSomeYearsAndUnderTwoMonthsShowsTheYears() {
        assertEquals("3 года", PeriodFormatter(plurals).convert(Period.of(3, 0, 12)))
        assertEquals("5 лет", PeriodFormatter(plurals).convert(Period.of(5, 1, 0)))
        assertEquals("3 года 4мес", PeriodFormatter(plurals).convert(Period.of(3, 4, 0)))
    }
}
