package inv.network.apollo.type

import apollo.json.adapter.q_2

class MelteNorOrderRs {
	companion object {
		/**
		 * One shared value built from three empty lists; instances hold no fields.
		 */
		val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
	}
}
