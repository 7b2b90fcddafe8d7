package inv.network.apollo.type

import apollo.json.adapter.q_2

class MelteNorByIdRs {
  companion object {
    /**
     * One q_2 shared via the companion; all three list arguments empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
