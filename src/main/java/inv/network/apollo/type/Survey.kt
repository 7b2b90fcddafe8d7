package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class Survey {
    companion object {
        /**
         * Built once on first companion access, then reused by all callers.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
