package inv.network.apollo.type

import apollo.json.adapter.h_2

/**
 * Used for precise floating-point values
 */
class BigDecimal {
    /**
     * Holds no number itself, unlike java.math.BigDecimal; only type exists.
     */
    companion object {
        val type: h_2 = h_2()
    }
}
