/*
 * Groups a place name and context id with a list of Parameters.
 */
package inv.network.entity.promo

data class Contexts(
    val place: String,
    val contextId: String,
    val parameters: List<Parameters>,
)
