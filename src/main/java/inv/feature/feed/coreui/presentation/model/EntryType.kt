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
    COMMENT(R.string.feed_coreui_type_comment, "comment"),
    DAILY(R.string.feed_coreui_type_daily, "daily"),
}
