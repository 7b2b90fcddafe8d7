/*
 * Holds a research card's event tag, styled meta and title text, logo resource, event type and
 * publication id, all required.
 */
package feed

import android.text.SpannedString
import androidx.annotation.DrawableRes

data class ResearchCard(
        val tag: FeedEvent.DailyForwardEvent,
        val meta: SpannedString,
        val title: CharSequence,
        @DrawableRes val logo: Int,
        val eventType: String,
        val publicationId: String
) {
    override fun toString(): String {
        return "FeedHeaderVO(tag=$tag, meta=$meta, title=$title, logo=$logo, eventType=$eventType, " +
                "publicationId=$publicationId)"
    }
}
