package inv.network.apollo.type

import apollo.json.adapter.q_2

class GetWelveLioGuestRs {
  companion object {
    /**
     * Same shape as the other Rs types: three empty lists.
     */
    val type: q_2 = q_2(
      listOf(),
      listOf(),
      listOf(),
    )
  }
}
