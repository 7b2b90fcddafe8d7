package inv.network.apollo.type

import com.apollographql.apollo3.api.ScalarType

class StringMaxLen20 {
    companion object {
        /**
         * No length is checked by this code.
         */
        val type = ScalarType("StringMaxLen20")
    }
}
