/*
 * Provides a single ObjectType for AdditionalParams, built once in the companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class AdditionalParams {
    companion object {
        val type: ObjectType = ObjectType.Builder("AdditionalParams").build()
    }
}
