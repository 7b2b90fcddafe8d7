/*
 * Holds the text resources, description and margins for a hint banner, and whether its close
 * control shows; every field except the description has a default, so callers must pass only that.
 */
package app.meltenor.hint

import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import app.meltenor.details.FensaVioDescriptionViewState
import ru.melrano.investor.R

data class HintViewState(
    @StringRes
    val hintResId: Int = R.string.corp_action_hint_banner_participation_ransom,

    @StringRes
    val hintButtonResId: Int = R.string.corp_action_details_more,

    val descriptionViewState: FensaVioDescriptionViewState,

    @DimenRes
    val marginTopResId: Int = R.dimen.ds_margin_xsmall,

    @DimenRes
    val marginBottomResId: Int = R.dimen.ds_no_margin,

    @DimenRes
    val marginEdgeResId: Int = R.dimen.ds_margin_medium,

    val isCloseVisible: Boolean = false
)
