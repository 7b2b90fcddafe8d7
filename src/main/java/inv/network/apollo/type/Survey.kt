/*
 * Exposes the Survey schema object as an Apollo ObjectType constant held in the companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Survey {
    companion object {
        val type = ObjectType.Builder("Survey").build()
    }
}
