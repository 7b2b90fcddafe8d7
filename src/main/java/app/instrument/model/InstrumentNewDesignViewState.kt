package app.instrument.model

import app.melrotia.InstrumentBase
import share.instrument.models.presentation.AvailabilityForOpeningType
import java.math.BigDecimal
import java.util.Currency

data class InstrumentNewDesignViewState(
    val instrumentId: String,
    val instrumentName: String,
    val instrumentLogoUrl: String,
    val currentPrice: BigDecimal?,
    val currency: String,
    val currencyType: Currency,
    val diffPriceValue: BigDecimal?,
    val diffPercent: BigDecimal?,
    val ticker: String,
    val bondDescription: String?,
    val instrumentTypeName: String,
    override val isin: String,
    val availabilityType: AvailabilityForOpeningType,
    val isDifficult: Boolean,
    override val instrType: String,
): InstrumentBase, InstrumentInfo {
    override val title: String
        get() = instrumentName
    override val subtitle: String
        get() = instrType
    override val id: String
        get() = instrumentId
    override val openingAvailability: AvailabilityForOpeningType
        get() = availabilityType
}
