package instrument

/**
 * An instrument as quoted on one exchange: its id and the exchange that trades it.
 */
data class InstrumentRef(
    val id: InstrumentId,
    val exchange: String,
)
