/*
 * Builds the Apollo object type for the GraphQL SelectionChapterMetadata type, held in the
 * companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class SelectionChapterMetadata {
    companion object {
        val type = ObjectType.Builder("SelectionChapterMetadata").build()
    }
}
