/*
 * Holds one credit rating with its agency id and assign date.
 */
package inv.network.entity.credit

data class CreditRate(
    val agency_id: Int,
    val assignDate: String,
    val rating: String
)
