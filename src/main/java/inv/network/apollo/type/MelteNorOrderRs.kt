/*
 * Exposes a shared Apollo ObjectType named MelteNorOrderRs through its companion object.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class MelteNorOrderRs {
	companion object {
		val type: ObjectType = ObjectType.Builder("MelteNorOrderRs").build()
	}
}
