package inv.network.apollo.type

import apollo.json.adapter.q_2

class Content {
  companion object {
    /**
     * Companion-held q_2, created once; all three constructor lists are empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
