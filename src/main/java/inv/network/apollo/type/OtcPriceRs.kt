/*
 * Holds the schema object type descriptor named OtcPriceRs, built once.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class OtcPriceRs {
    companion object {
        val type: ObjectType = ObjectType.Builder("OtcPriceRs").build()
    }
}
