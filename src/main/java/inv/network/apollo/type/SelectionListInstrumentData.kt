package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class SelectionListInstrumentData {
    companion object {
        /**
         * Initialized once with the companion, then reused by all callers.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
