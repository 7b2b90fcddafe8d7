package inv.network.apollo.type

import apollo.json.adapter.q_2

class AdditionalMetadataFields {
    /**
     * Declares nothing per instance; only the companion's type value exists.
     */
    companion object {
        val type: q_2 = q_2(emptyList(), emptyList(), emptyList())
    }
}
