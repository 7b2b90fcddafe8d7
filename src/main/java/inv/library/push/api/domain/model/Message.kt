/*
 * A generic push message envelope; data class equality compares all five fields, including the
 * payload.
 */
package inv.library.push.api.domain.model

data class Message<PAYLOAD>(
    val id: String,
    val type: Type,
    val silent: Boolean,
    val short: String,
    val data: PAYLOAD,
)
