package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class SelectionMarketData {
    companion object {
        /**
         * Single schema instance, created on first companion access and shared.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
