/*
 * Exposes the TariffRate schema object as an Apollo ObjectType built once from its name.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class TariffRate {
    companion object {
        val type = ObjectType.Builder("TariffRate").build()
    }
}
