/*
 * Exposes only a companion-held Apollo ObjectType descriptor named GetSelectionInstrumentRs, built
 * once.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Результат GetSelectionInstrument
 */
class GetSelectionInstrumentRs {
    companion object {
        val type = ObjectType.Builder("GetSelectionInstrumentRs").build()
    }
}
