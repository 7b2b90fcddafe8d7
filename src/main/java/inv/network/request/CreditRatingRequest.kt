/*
 * Pairs a list of entity ids with one parameter id; both default to empty.
 */
package inv.network.request

data class CreditRatingRequest(
    val entityIds: List<String> = listOf(),
    val paramId: String = "",
)
