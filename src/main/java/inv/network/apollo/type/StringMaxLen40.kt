package inv.network.apollo.type

import com.apollographql.apollo3.api.ScalarType

class StringMaxLen40 {
    companion object {
        /**
         * This code applies no length limit.
         */
        val type = ScalarType("StringMaxLen40")
    }
}
