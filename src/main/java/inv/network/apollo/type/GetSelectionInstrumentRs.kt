package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Результат GetSelectionInstrument
 */
class GetSelectionInstrumentRs {
    /**
     * Holds no instance state; the companion's type value is its only member.
     */
    companion object {
        val type = q_2(emptyList(), emptyList(), emptyList())
    }
}
