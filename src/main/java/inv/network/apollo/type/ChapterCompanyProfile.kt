package inv.network.apollo.type

import apollo.json.adapter.q_2

class ChapterCompanyProfile {
  companion object {
    /**
     * Initialized once on first companion access, with three empty lists.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
