package app.melrotia

import java.math.BigDecimal

/** An instrument row that shows its change in percent, with its logo. */
interface InstrumentDiff {
    val ticker: String
    val classcode: String
    val instrumentName: String
    val logoUrl: String
    val diffPercent: BigDecimal?
    val absolutePercent: BigDecimal?
}
