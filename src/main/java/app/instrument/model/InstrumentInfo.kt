package app.instrument.model

import share.instrument.models.presentation.AvailabilityForOpeningType

/** What an instrument row shows and opens by: its name, type line, id, isin and availability. */
interface InstrumentInfo {
    val isin: String
    val title: String
    val subtitle: String
    val id: String
    val openingAvailability: AvailabilityForOpeningType
}
