package inv.feature.feed.coreui.presentation.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The service a feed entry comes from, with the title and colour of its header tag.
 */
enum class EntrySource(
    @JvmField @StringRes val titleRes: Int,
    @JvmField @ColorRes val colorRes: Int,
    @JvmField val trackingName: String,
) {
    INTERFAX(R.string.feed_coreui_source_interfax, R.color.ds_color_electric_blue_3, "interfax"),
    SIR(R.string.feed_coreui_source_cib, R.color.ds_color_green_5, "sir"),
}
