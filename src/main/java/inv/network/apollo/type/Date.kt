package inv.network.apollo.type

import apollo.json.adapter.h_2

/**
 * Declares no members; the companion holds one shared h_2, created once per class load.
 */
class Date {
  companion object {
    val type: h_2 = h_2()
  }
}
