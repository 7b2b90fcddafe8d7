/*
 * Exposes the Apollo ObjectType for SelectionListInstrumentData, built once by name in the
 * companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionListInstrumentData {
    companion object {
        val type = ObjectType.Builder("SelectionListInstrumentData").build()
    }
}
