package instrument

/**
 * Identifies an exchange instrument by its ticker within its class code.
 */
data class InstrumentId(
    val ticker: String,
    val classCode: String,
)
