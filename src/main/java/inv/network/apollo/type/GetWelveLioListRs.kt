package inv.network.apollo.type

import apollo.json.adapter.q_2

class GetWelveLioListRs {
  companion object {
    /**
     * Created once with the companion; all three q_2 lists are empty.
     */
    val type: q_2 = q_2(
      listOf(),
      listOf(),
      listOf(),
    )
  }
}
