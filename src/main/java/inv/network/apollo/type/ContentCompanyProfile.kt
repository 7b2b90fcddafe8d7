package inv.network.apollo.type

import apollo.json.adapter.q_2

class ContentCompanyProfile {
  companion object {
    /**
     * One q_2 for all callers, built from three empty lists.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
