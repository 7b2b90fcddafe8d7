package inv.network.apollo.type

import apollo.json.adapter.q_2

class GetGuestWelveLioListRs {
  companion object {
    /**
     * Built once per class load; q_2 receives three empty lists.
     */
    val type: q_2 = q_2(
      listOf(),
      listOf(),
      listOf(),
    )
  }
}
