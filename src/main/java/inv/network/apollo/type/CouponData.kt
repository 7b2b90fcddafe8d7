package inv.network.apollo.type

import apollo.json.adapter.q_2

class CouponData {
  companion object {
    /**
     * Built once from three empty lists; this class declares no instance fields.
     */
    val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
  }
}
