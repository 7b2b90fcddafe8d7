package inv.network.apollo.type

import apollo.json.adapter.q_2

class AllSubsInstrumentsListRs {
    /**
     * Holds no response fields itself; only the companion's type exists.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
