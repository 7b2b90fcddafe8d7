/*
 * Fixed set of story action constants, NONE among them; @Keep keeps them through shrinking.
 */
package inv.feature.stories.api.domain.models

import androidx.annotation.Keep

@Keep
enum class StoryAction {
    MARKET,
    IIS_OPEN,
    BONDS,
    STOCKS,
    IOS,
    CURRENCIES,
    HOT_COUPONS,
    BLUE_CHIPS,
    BPIF,
    NONE
}
