package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * No instance members, only a companion type value built from three empty lists.
 */
class OtcPriceRs {
    companion object {
        val type: q_2 = q_2(
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
