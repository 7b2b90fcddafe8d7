/*
 * Builds the Apollo ObjectType for the Tariff schema object and holds it in the companion.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class Tariff {
    companion object {
        val type = ObjectType.Builder("Tariff").build()
    }
}
