/*
 * Holds the GraphQL root object type descriptor named Mutation.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Mutation {
    companion object {
        val type: ObjectType = ObjectType.Builder("Mutation").build()
    }
}
