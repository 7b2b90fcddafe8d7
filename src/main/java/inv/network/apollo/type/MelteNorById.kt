package inv.network.apollo.type

import apollo.json.adapter.q_2

class MelteNorById {
  companion object {
    /**
     * Single q_2 held by the companion, constructed with three empty lists.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
