/*
 * Provides the SelectionData GraphQL object type as a companion constant built from its name.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionData {
    companion object {
        val type = ObjectType.Builder("SelectionData").build()
    }
}
