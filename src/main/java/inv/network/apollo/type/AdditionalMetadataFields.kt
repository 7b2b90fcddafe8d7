/*
 * Declares the AdditionalMetadataFields object type descriptor; nothing beyond its name is
 * configured.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class AdditionalMetadataFields {
    companion object {
        val type: ObjectType = ObjectType.Builder("AdditionalMetadataFields").build()
    }
}
