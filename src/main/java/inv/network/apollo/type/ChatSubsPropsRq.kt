/*
 * Immutable request value with two required string fields and no defaults.
 */
package inv.network.apollo.type

data class ChatSubsPropsRq(
    val rqUid: String,
    val rqTm: String, // Строка
)
