/*
 * Keeps the SelectionListData schema object type as an Apollo ObjectType in the companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionListData {
    companion object {
        val type = ObjectType.Builder("SelectionListData").build()
    }
}
