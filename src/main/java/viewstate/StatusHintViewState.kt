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
) {
    /**
     * For Java callers that pass a default mask after the values, as Kotlin's default arguments do:
     * bit 2 takes the default subtitle (none), bits 64, 128 and 256 the default icon, warning and
     * close flags (off); the edge margin is always the default.
     */
    constructor(
        hintString: ResourceText,
        hintSubtitle: ResourceText?,
        @DimenRes marginTopResId: Int,
        @DimenRes marginBottomResId: Int,
        isVisible: Boolean,
        isIconVisible: Boolean,
        isWarning: Boolean,
        isClosable: Boolean,
        defaults: Int,
    ) : this(
        hintString,
        if (defaults and 2 != 0) null else hintSubtitle,
        marginTopResId,
        marginBottomResId,
        isVisible = isVisible,
        isIconVisible = isIconVisible && defaults and 64 == 0,
        isWarning = isWarning && defaults and 128 == 0,
        isClosable = isClosable && defaults and 256 == 0,
    )
}
