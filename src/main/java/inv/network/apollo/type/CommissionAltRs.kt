/*
 * Companion holds an Apollo ObjectType descriptor for CommissionAltRs; the class itself has no
 * fields.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CommissionAltRs {
    companion object {
        val type = ObjectType.Builder("CommissionAltRs").build()
    }
}
