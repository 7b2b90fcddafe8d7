package inv.network.apollo.type

import apollo.json.adapter.q_2

/**
 * Метаданные
 */
class Metadata {
    /**
     * Built once; every caller receives the same companion instance.
     */
    companion object {
        val type: q_2 = q_2(
                emptyList(),
                emptyList(),
                emptyList()
        )
    }
}
