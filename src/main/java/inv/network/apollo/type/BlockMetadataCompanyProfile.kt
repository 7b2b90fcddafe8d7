/*
 * Holds the BlockMetadataCompanyProfile object type descriptor, created once when the companion
 * initializes.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class BlockMetadataCompanyProfile {
    companion object {
        val type: ObjectType = ObjectType.Builder("BlockMetadataCompanyProfile").build()
    }
}
