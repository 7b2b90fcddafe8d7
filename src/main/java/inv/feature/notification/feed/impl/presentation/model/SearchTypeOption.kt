package inv.feature.notification.feed.impl.presentation.model

import androidx.annotation.StringRes
import ru.melrano.investor.R

/**
 * The kind of notifications the feed is filtered to, with its label in the type filter.
 */
enum class SearchTypeOption(@StringRes val titleRes: Int) {
    TRADING(R.string.nf_type_option_trading),
    PRICE_CHANGE(R.string.nf_type_option_price_change),
    INFO(R.string.nf_type_option_info),
}
