/*
 * Holds the Apollo ObjectType for the schema's SelectionContent object, built once in the
 * companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionContent {
    companion object {
        val type = ObjectType.Builder("SelectionContent").build()
    }
}
