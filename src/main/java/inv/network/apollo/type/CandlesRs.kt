package inv.network.apollo.type

import apollo.json.adapter.q_2

class CandlesRs {
  companion object {
    /**
     * Built once and shared; all three constructor lists are empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
