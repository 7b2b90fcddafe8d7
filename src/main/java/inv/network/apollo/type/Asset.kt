/*
 * Supplies the Asset schema type as one shared ObjectType value, name only.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Asset {
    companion object {
        val type: ObjectType = ObjectType.Builder("Asset").build()
    }
}
