/*
 * Holds only the Apollo ScalarType descriptor for GraphQL's built-in Int scalar.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ScalarType

class GraphQLInt {
    companion object {
        val type = ScalarType("Int")
    }
}
