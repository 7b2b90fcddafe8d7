package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * The empty parameter list declares no properties; only the companion holds a value.
 */
class SelectionBlock(
) {
  companion object {
    val type = q_2(
      listOf(),
      listOf(),
      listOf()
    )
  }
}
