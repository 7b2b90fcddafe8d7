package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Declares no members; the companion's q_2 is built once from three empty lists.
 */
class DividendData {
  companion object {
    val type: q_2 = q_2(
      listOf(
      ),
      listOf(
      ),
      listOf(
      )
    )
  }
}
