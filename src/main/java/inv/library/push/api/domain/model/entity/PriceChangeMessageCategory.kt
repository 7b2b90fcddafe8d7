/*
 * Price change categories are decoded from integer codes via the @JsonCreator factory, so code 32
 * becomes PRICE_REACHED.
 */
package inv.library.push.api.domain.model.entity

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator

@Keep
enum class PriceChangeMessageCategory(val value: Int) {
    PRICE_REACHED(32),

    UNKNOWN(-1);

    companion object {
        /**
         * Any other code, including -1, yields UNKNOWN rather than a deserialization error.
         */
        @JsonCreator
        @JvmStatic
        fun deserializePriceChangeMessageCategory(category: Int): PriceChangeMessageCategory {
            return values().firstOrNull { it.value == category } ?: UNKNOWN
        }
    }
}
