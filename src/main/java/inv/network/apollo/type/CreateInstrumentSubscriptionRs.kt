package inv.network.apollo.type

import apollo.json.adapter.q_2

class CreateInstrumentSubscriptionRs {
	companion object {
		/**
		 * Same empty three-list construction as the other response types; no instance state.
		 */
		val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
	}
}
