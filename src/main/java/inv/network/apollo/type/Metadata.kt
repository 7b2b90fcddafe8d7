/*
 * Holds only the GraphQL object type descriptor named Metadata.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Метаданные
 */
class Metadata {
    companion object {
        val type: ObjectType = ObjectType.Builder("Metadata").build()
    }
}
