package inv.feature.feed.coreui.presentation.model

import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The kind of a research feed entry, with the title of its header badge.
 */
enum class EntryType(
    @JvmField @StringRes val titleRes: Int,
    @JvmField val trackingName: String,
) {
    COMMENT(R.string.feed_main_all_comments, "comment"),
    DAILY(R.string.feed_main_all_reviews, "daily"),
}
