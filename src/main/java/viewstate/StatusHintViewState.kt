package viewstate

import androidx.annotation.DimenRes
import app.clicks2.ResourceText
import ru.melrano.investor.R

/**
 * Margins are dimension resource ids rather than pixels; only the top margin, bottom margin and
 * visibility lack defaults.
 */
data class StatusHintViewState(
    val hintString: ResourceText,
    val hintSubtitle: ResourceText? = null,
    @DimenRes val marginTopResId: Int,
    @DimenRes val marginBottomResId: Int,
    @DimenRes val marginEdgeResId: Int = R.dimen.ds_margin_medium,
    val isVisible: Boolean,
    val isIconVisible: Boolean = false,
    val isWarning: Boolean = false,
    val isClosable: Boolean = false,
)
