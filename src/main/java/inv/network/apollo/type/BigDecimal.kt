package inv.network.apollo.type

import com.apollographql.apollo3.api.ScalarType

/**
 * Used for precise floating-point values
 */
class BigDecimal {
    /**
     * Holds no number itself, unlike java.math.BigDecimal; only type exists.
     */
    companion object {
        val type: ScalarType = ScalarType("BigDecimal")
    }
}
