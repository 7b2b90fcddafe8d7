package inv.network.apollo.type

import apollo.json.adapter.q_2

class VelnoTroRs {
	companion object {
		/**
		 * Created once with the class, from three empty lists; instances carry nothing.
		 */
		val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
	}
}
