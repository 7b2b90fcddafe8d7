/*
 * Holds the schema object type AccessRulesList, built from its name alone.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class AccessRulesList {
    companion object {
        val type: ObjectType = ObjectType.Builder("AccessRulesList").build()
    }
}
