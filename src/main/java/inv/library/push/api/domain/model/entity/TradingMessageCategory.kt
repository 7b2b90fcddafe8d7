/*
 * Maps trading message categories to integer codes, and Jackson builds the enum from a raw integer
 * through the companion factory, falling back to UNKNOWN.
 */
package inv.library.push.api.domain.model.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator

@Keep
enum class TradingMessageCategory(val value: Int) {
    BUY(5),
    BUY_PART(9),
    BUY_DECLINE(7),
    BUY_DECLINE_USER(24),
    SELL(6),
    SELL_PART(10),
    SELL_DECLINE(8),
    SELL_DECLINE_USER(25),
    STOPLOSS(34),
    STOP_LOSS_FAIL(35),
    STOPLOSS_DECLINE_USER(36),
    TAKE_PROFIT_OK(39),
    TAKE_PROFIT_FAIL(40),
    TAKE_PROFIT_CANCEL(41),
    STOP_LIMIT_OK(42),
    STOP_LIMIT_FAIL(43),
    STOP_LIMIT_CANCEL(44),
    TAKE_PROFIT_BY_LIMIT_OK(45),
    TAKE_PROFIT_BY_LIMIT_FAIL(46),
    TAKE_PROFIT_BY_LIMIT_CANCEL(47),
    /**
     * Fallback for codes that match no constant; -1 is used by no other entry.
     */
    UNKNOWN(-1), ;

    companion object {
        /**
         * A linear scan over values(): 9 yields BUY_PART, and 99 yields UNKNOWN.
         */
        @JsonCreator
        @JvmStatic
        fun deserializeTradingMessageCategory(v: Int): TradingMessageCategory =
            TradingMessageCategory.values().find { it.value == v } ?: UNKNOWN
    }
}
