package app.instrument.model

import app.melrotia.InstrumentBase
import app.melrotia.InstrumentDiff
import share.instrument.models.presentation.AvailabilityForOpeningType
import java.math.BigDecimal

data class InstrumentGrowAndFallViewState(
    val instrumentId: String,
    override val ticker: String,
    override val classcode: String,
    val instrumentTypeName: String,
    override val isin: String,
    val availabilityType: AvailabilityForOpeningType,
    val isDifficult: Boolean,
    override val instrumentName: String,
    override val logoUrl: String,
    override val diffPercent: BigDecimal?,
    override val instrType: String,
    override val absolutePercent: BigDecimal?,
): InstrumentBase, InstrumentDiff, InstrumentInfo {
    override val title: String
        get() = instrumentName
    override val subtitle: String
        get() = instrType
    override val id: String
        get() = instrumentId
    override val openingAvailability: AvailabilityForOpeningType
        get() = availabilityType
}
