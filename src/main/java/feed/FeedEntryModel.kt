/*
 * Holds everything one feed entry shows and reports: its event tag, styled meta and title text,
 * market tags, sectors, a comment flag and analytics identifiers. eventType, publicationId and
 * selectionId may be null.
 */
package feed

import android.text.SpannedString
import feed.models.FeedSector

data class FeedEntryModel(
        val tag: FeedEvent,
        val meta: SpannedString,
        val title: CharSequence,
        val marketData: List<EntryTag>,
        val sectors: List<FeedSector>,
        val isComment: Boolean,
        val analyticsSource: String,
        val analyticsRubric: String,
        val eventType: String?,
        val publicationId: String?,
        val selectionId: String?,
) {
    override fun toString(): String {
        // Prints all eleven fields in declaration order; spanned text prints through its own
        // toString.
        return "FeedEntryVO(tag=$tag, meta=$meta, title=$title, marketData=$marketData, sectors=$sectors, " +
                "isComment=$isComment, analyticsSource=$analyticsSource, analyticsRubric=$analyticsRubric, " +
                "eventType=$eventType, publicationId=$publicationId, selectionId=$selectionId)"
    }
}
