package inv.network.apollo.type

import apollo.json.adapter.q_2

class Candle {
  companion object {
    /**
     * A single shared instance built once, with all three lists empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
