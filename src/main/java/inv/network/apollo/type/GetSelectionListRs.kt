/*
 * Exposes only a companion-held Apollo ObjectType descriptor named GetSelectionListRs, built once.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Результат GetSelectionList
 */
class GetSelectionListRs {
    companion object {
        val type = ObjectType.Builder("GetSelectionListRs").build()
    }
}
