package inv.network.apollo.type

import apollo.json.adapter.q_2

class Country {
  companion object {
    /**
     * A single value made from three empty lists, shared by every caller.
     */
    val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
  }
}
