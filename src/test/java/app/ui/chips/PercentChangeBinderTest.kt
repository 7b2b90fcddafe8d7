/*
 * Binds two InstrumentDiff values to a PercentChangeHolder built from plain views, then reads the
 * progress of its two horizontal bars. The first value rises and the second falls on the same
 * holder, so the second bind must also clear the bar that the first one filled.
 */
package app.ui.chips

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.melrotia.InstrumentDiff
import app.ui.holder2.PercentChangeHolder
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A rise fills the growth bar and a fall the fall bar, each by its share of the largest move. */
@RunWith(RobolectricTestRunner::class)
class PercentChangeBinderTest {

    @Test
    fun aRiseFillsThePositiveBarAndAFallTheNegativeOne() {
        val context = RuntimeEnvironment.getApplication()
        // A horizontal-style ProgressBar, whose progress is an integer from 0 up to its max, which
        // is 100 by default.
        fun bar() = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        val holder = object : PercentChangeHolder {
            override val container = View(context)
            override val valueText = TextView(context)
            override val changeIcon = View(context)
            override val negativeBar = bar()
            override val positiveBar = bar()
        }
        fun diff(value: String) = object : InstrumentDiff {
            override val ticker = "SBER"
            override val classcode = "TQBR"
            override val instrumentName = "Сбербанк"
            override val logoUrl = ""
            override val diffPercent = BigDecimal(value)
            override val absolutePercent = BigDecimal(value)
        }

        PercentChangeBinder.bind(holder, diff("42.7"))
        // 42.7 ends as progress 42, so the fraction is dropped rather than rounded up to 43, and
        // the negative bar stays at 0.
        assertEquals(42 to 0, holder.positiveBar.progress to holder.negativeBar.progress)

        PercentChangeBinder.bind(holder, diff("-30"))
        // A fall of 30 fills the negative bar to 30 and sets the positive bar back from 42 to 0.
        assertEquals(0 to 30, holder.positiveBar.progress to holder.negativeBar.progress)
    }
}
