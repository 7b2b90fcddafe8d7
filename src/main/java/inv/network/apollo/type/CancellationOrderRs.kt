package inv.network.apollo.type

import apollo.json.adapter.q_2

class CancellationOrderRs {
  companion object {
    /**
     * Created once when the companion is first used, then shared by every caller.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
