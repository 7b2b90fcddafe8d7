/*
 * Provides the StringWithId GraphQL object type, built by name with the Apollo ObjectType builder.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class StringWithId {
    companion object {
        val type = ObjectType.Builder("StringWithId").build()
    }
}
