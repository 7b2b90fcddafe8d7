package inv.network.apollo.type

import com.apollographql.apollo3.api.ScalarType

class StringMaxLen5 {
    companion object {
        /**
         * This code enforces no length check.
         */
        val type = ScalarType("StringMaxLen5")
    }
}
