/*
 * Models instrument state as either Empty or a company name plus isin.
 */
package app.instrument.model2

sealed class InstrumentState {

    object Empty: InstrumentState()

    data class Instrument(
        val companyName: String,
        val isin: String,
    ) : InstrumentState()
}
