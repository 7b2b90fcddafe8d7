package inv.network.apollo.type

import apollo.json.adapter.q_2

class CompanyProfileRs {
  companion object {
    /**
     * One q_2 instance shared through the companion, built with three empty lists.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
