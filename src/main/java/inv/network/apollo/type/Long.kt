/*
 * Declares the custom GraphQL scalar named Long as a ScalarType descriptor.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ScalarType

class Long {
    companion object {
        val type: ScalarType = ScalarType("Long")
    }
}
