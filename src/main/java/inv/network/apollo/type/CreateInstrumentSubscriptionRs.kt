/*
 * Exposes a shared Apollo ObjectType named CreateInstrumentSubscriptionRs through its companion
 * object.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CreateInstrumentSubscriptionRs {
	companion object {
		val type: ObjectType = ObjectType.Builder("CreateInstrumentSubscriptionRs").build()
	}
}
