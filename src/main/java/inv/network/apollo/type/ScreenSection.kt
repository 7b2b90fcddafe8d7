package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * No instance members are declared; only the companion holds a value.
 */
class ScreenSection {
  companion object {

    val type = q_2(
      listOf(),
      listOf(),
      listOf()
    )
  }
}
