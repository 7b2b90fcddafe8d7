/*
 * Names the BondParams schema object type; the class holds no instance fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class BondParams {
    companion object {
        val type: ObjectType = ObjectType.Builder("BondParams").build()
    }
}
