package inv.network.apollo.type

import apollo.json.adapter.q_2

class InstrumentSubsProps {
    /**
     * Created once per class load; the class itself has no members.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
