/*
 * Holds extra details for one feedback entry; action and fullDuration may be null, but index is
 * required.
 */
package inv.network.entity.promo

data class FeedbackMetadata(
    val action: String?,
    val index: Int,
    val fullDuration: Long?,
)
