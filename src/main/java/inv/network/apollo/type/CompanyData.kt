package inv.network.apollo.type

import apollo.json.adapter.q_2

class CompanyData {
  companion object {
    /**
     * Single shared q_2 held in the companion; all three arguments are empty lists.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
