package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import publication.PublicationChapter

/**
 * The kind of a review chapter, with the postfix that tells its subject.
 */
sealed class ResearchReviewType : Parcelable {

    abstract val postfix: Postfix

    /** A chapter of the morning review. */
    @Parcelize
    data class Morning(override val postfix: Postfix) : ResearchReviewType()

    enum class Postfix {
        MONEY,
        COMMODITIES,
        EQUITY_OVERVIEW,
        FI,
        EVENTS,
        OIL,
    }

    companion object ReviewTypeResolver {
        /**
         * A chapter's kind from its type: the part after the last dot names the postfix, e.g.
         * "retail_daily.money" is a morning MONEY chapter. Null when no postfix has that name.
         */
        fun resolve(chapter: PublicationChapter): ResearchReviewType? {
            val suffix = chapter.chapterMetadata.type.substringAfterLast('.')
            return Postfix.values().firstOrNull { it.name.equals(suffix, ignoreCase = true) }?.let { Morning(it) }
        }
    }
}
