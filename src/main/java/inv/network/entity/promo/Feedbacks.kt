/*
 * Records one feedback event for a campaign and creative at a named place, with the client
 * Application and optional metadata.
 */
package inv.network.entity.promo

data class Feedbacks(
    val campaignId: Int,
    val creativeId: Int,
    val placeName: String,
    val time: String,
    val type: String,
    val application: Application,
    val metadata: FeedbackMetadata?,
)
