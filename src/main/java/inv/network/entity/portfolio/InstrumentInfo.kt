/*
 * Pairs an instrument key with an optional class code and Mode.
 */
package inv.network.entity.portfolio

data class InstrumentInfo(
    val mode: Mode? = null,
    val key: String,
    val classCode: String?,
)
