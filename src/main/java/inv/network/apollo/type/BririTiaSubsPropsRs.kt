/*
 * Holds only the GraphQL object type descriptor named BririTiaSubsPropsRs, with no instance data.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Результат запроса неторговых атрибутов подписки
 */
class BririTiaSubsPropsRs {
    companion object {
        val type: ObjectType = ObjectType.Builder("BririTiaSubsPropsRs").build()
    }
}
