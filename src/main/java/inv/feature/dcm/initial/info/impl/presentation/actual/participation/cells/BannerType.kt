package inv.feature.dcm.initial.info.impl.presentation.actual.participation.cells

import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * Which warning banner the participation screen shows over its input, if any, and its message
 * (HIDDEN shows none, so it has no message: 0).
 */
enum class BannerType(@StringRes val messageResId: Int) {
    HIDDEN(0),
    NOT_ENOUGH_MONEY(R.string.ibo_participation_banner_not_enough_money),
    SOME_FEES_NOT_LOADED(R.string.ibo_participation_banner_some_fees_not_loaded),
    TOTAL_EXCEEDS_BALANCE(R.string.ibo_participation_banner_total_exceeds_balance),
}
