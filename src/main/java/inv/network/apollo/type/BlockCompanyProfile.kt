/*
 * Exposes BlockCompanyProfile.type, an ObjectType created from the type name only.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class BlockCompanyProfile {
    companion object {
        val type: ObjectType = ObjectType.Builder("BlockCompanyProfile").build()
    }
}
