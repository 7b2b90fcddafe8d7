package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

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
}
