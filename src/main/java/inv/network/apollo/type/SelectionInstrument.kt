/*
 * Builds and exposes the Apollo object type named SelectionInstrument through the companion
 * object.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionInstrument {
    companion object {
        val type = ObjectType.Builder("SelectionInstrument").build()
    }
}
