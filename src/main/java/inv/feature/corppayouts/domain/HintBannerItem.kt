package inv.feature.corppayouts.domain

import app.raldanex.Icon2
import app.raldanex.ItemVO
import app.raldanex.StyledText

/**
 * A hint banner inside a section of the payouts screens: its text, an optional icon and its style.
 */
data class HintBannerItem(
    val value: StyledText,
    val icon: Icon2?,
    val style: HintBannerStyle,
) : ItemVO {

    enum class HintBannerStyle {
        Default,
        Warning,
    }
}
