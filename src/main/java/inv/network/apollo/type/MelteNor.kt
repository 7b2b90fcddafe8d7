package inv.network.apollo.type

import apollo.json.adapter.q_2

class MelteNor {
  companion object {
    /**
     * Companion val, so one q_2 per process; each list argument empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
