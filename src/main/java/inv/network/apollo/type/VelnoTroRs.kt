/*
 * Exposes a shared Apollo ObjectType named VelnoTroRs through its companion object.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class VelnoTroRs {
	companion object {
		val type: ObjectType = ObjectType.Builder("VelnoTroRs").build()
	}
}
