package inv.feature.corpactionsreports.impl.presentation.creation.models

/**
 * The report creation's instrument choice: pick one instrument, or clear the choice so the report
 * covers every instrument. Sent back from the chooser dialog as a Serializable enum.
 */
enum class InstrumentVariant {
    Choose,
    ClearInstrument,
}
