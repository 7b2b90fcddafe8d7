package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * The empty constructor takes no arguments; only the companion holds a value.
 */
class Security() {
  companion object {
    val type = q_2(
      listOf(),
      listOf(),
      listOf()
    )
  }
}
