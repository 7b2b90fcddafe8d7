package inv.feature.notification.feed.impl.presentation.model

import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The kind of notifications the feed is filtered to.
 */
enum class SearchTypeOption {
    TRADING,
    PRICE_CHANGE,
    INFO,
    ;

    /** The option's label in the type filter. */
    @StringRes
    fun textRes(): Int = when (this) {
        TRADING -> R.string.nf_type_option_trading
        PRICE_CHANGE -> R.string.nf_type_option_price_change
        INFO -> R.string.nf_type_option_info
    }
}
