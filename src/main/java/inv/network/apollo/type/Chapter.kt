package inv.network.apollo.type

import apollo.json.adapter.q_2

class Chapter {
  companion object {
    /**
     * One instance per class load, shared by callers; all three lists are empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
