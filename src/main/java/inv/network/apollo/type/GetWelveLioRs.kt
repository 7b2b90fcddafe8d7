package inv.network.apollo.type

import apollo.json.adapter.q_2

class GetWelveLioRs {
  companion object {
    /**
     * One shared q_2 per class, built from three empty lists.
     */
    val type: q_2 = q_2(
      listOf(),
      listOf(),
      listOf(),
    )
  }
}
