package inv.network.apollo.type

import apollo.json.adapter.q_2

class IdeaElementData {
  companion object {
    /**
     * Built from three empty lists; this class declares nothing besides this companion value.
     */
    val type: q_2 = q_2(
    	listOf(),
    	listOf(),
    	listOf()
    )
  }
}
