/*
 * Holds only the GraphQL object type descriptor named MetadataCompanyProfile, without fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Метаданные и профиль компании
 */
class MetadataCompanyProfile {
    companion object {
        val type: ObjectType = ObjectType.Builder("MetadataCompanyProfile").build()
    }
}
