/*
 * Turns a deeplink's placeholder map into a PromoScreen. campaignId and creativeId are parsed as
 * Long, while placeName and from are optional, and a when passes only the ones that are present.
 */
package app.listener

import inv.library.navigation.deeplink.throwMissingPlaceholder
import app.deeplink.DeeplinkConverter
import inv.feature.promo.screen.impl.presentation.PromoScreen
import androidx.activity.t_2

class PromoScreenConverter : DeeplinkConverter {
    override fun convert(values: Map<String, String>) = values.let {
        // Both ids are required. A present but non-numeric value throws NumberFormatException from
        // toLong and never reaches throwMissingPlaceholder.
        val campaignId = it["campaignId"]?.toLong() ?: throwMissingPlaceholder("campaignId", it)
        val creativeId = it["creativeId"]?.toLong() ?: throwMissingPlaceholder("creativeId", it)
        // placeName and from are taken as raw strings with no check, so an empty value still
        // counts as present.
        val place = it["placeName"]
        val from = it["from"]
        // Missing optional parameters fall back to the screen's defaults
        when {
            // With both present the arguments are positional, so this branch depends on
            // PromoScreen's parameter order being campaignId, creativeId, place, from.
            place != null && from != null -> PromoScreen(
                campaignId,
                creativeId,
                place,
                from,
            )
            place != null -> PromoScreen(
                campaignId = campaignId,
                creativeId = creativeId,
                place = place,
            )
            from != null -> PromoScreen(
                campaignId = campaignId,
                creativeId = creativeId,
                from = from,
            )
            else -> PromoScreen(
                campaignId = campaignId,
                creativeId = creativeId,
            )
        }
    }
}
