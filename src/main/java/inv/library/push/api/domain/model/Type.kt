/*
 * Maps numeric push type codes to enum constants, each paired with the payload class expected for
 * that code.
 */
package inv.library.push.api.domain.model

import inv.library.push.api.domain.model.entity.Chat
import inv.library.push.api.domain.model.entity.PriceChange
import inv.library.push.api.domain.model.entity.Trading
import inv.library.push.api.domain.model.entity.UniversalPush
import java.util.LinkedHashMap

enum class Type(val value: Int, val clazz: Class<*>) {

    CHAT(16, Chat::class.java),

    TRADING(5, Trading::class.java),

    PRICE_CHANGE(18,PriceChange::class.java),

    /**
     * Codes 591 and 592 share the UniversalPush payload class.
     */
    UNIVERSAL_CAMPAIGN(591, UniversalPush::class.java),

    UNIVERSAL_IPO_ISO(592, UniversalPush::class.java),

    UNKNOWN(-1, LinkedHashMap::class.java);

    companion object {
        /**
         * This is a linear search over the constants; an unmatched code such as 7 falls back to
         * UNKNOWN, whose class is LinkedHashMap.
         */
        fun createType(v: Int): Type =
            values().firstOrNull { it.value == v } ?: UNKNOWN
    }
}
