package inv.network.apollo.type

import apollo.json.adapter.q_2

class ContentCheck {
  companion object {
    /**
     * Shared q_2 kept in the companion object; every list argument is empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
