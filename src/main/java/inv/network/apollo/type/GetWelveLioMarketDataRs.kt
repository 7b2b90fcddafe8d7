package inv.network.apollo.type

import apollo.json.adapter.q_2

class GetWelveLioMarketDataRs {
  companion object {
    /**
     * Three empty lists; the companion holds one shared instance.
     */
    val type: q_2 = q_2(
      listOf(),
      listOf(),
      listOf(),
    )
  }
}
