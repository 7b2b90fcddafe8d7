/*
 * Exposes only a companion-held Apollo ObjectType descriptor named GetSelectionRs, built once.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Результат GetSelection
 */
class GetSelectionRs {
    companion object {
        val type = ObjectType.Builder("GetSelectionRs").build()
    }
}
