package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the Apollo ObjectType for the TariffRs schema object as a companion-level constant.
 */
class TariffRs {
    companion object {
        val type = ObjectType.Builder("TariffRs").build()
    }
}
