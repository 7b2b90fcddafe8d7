package inv.network.apollo.type

import apollo.json.adapter.q_2

class CommissionRs {
  companion object {
    /**
     * One q_2 shared by every CommissionRs user, built from three empty lists.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
