/*
 * Wraps a list of Feedbacks entries in one request object, and the list may be empty.
 */
package inv.network.entity.promo

data class FeedbackRequest(
    val feedbacks: List<Feedbacks>,
)
