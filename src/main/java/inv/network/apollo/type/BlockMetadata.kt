/*
 * Declares BlockMetadata as a schema object type with a name-only descriptor.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class BlockMetadata {
    companion object {
        val type: ObjectType = ObjectType.Builder("BlockMetadata").build()
    }
}
