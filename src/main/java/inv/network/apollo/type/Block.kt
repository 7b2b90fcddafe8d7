/*
 * Defines the Block object type descriptor; callers read it via Block.type.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Block {
    companion object {
        val type: ObjectType = ObjectType.Builder("Block").build()
    }
}
