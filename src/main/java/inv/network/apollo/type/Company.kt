package inv.network.apollo.type

import apollo.json.adapter.q_2

class Company {
  companion object {
    /**
     * Companion val, so a single q_2 per process; all three lists empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
