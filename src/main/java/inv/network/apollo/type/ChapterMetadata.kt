package inv.network.apollo.type

import apollo.json.adapter.q_2

class ChapterMetadata {
  companion object {
    /**
     * Shared instance created once; every list passed in is empty.
     */
    val type: q_2 = q_2(
      emptyList(),
      emptyList(),
      emptyList()
    )
  }
}
