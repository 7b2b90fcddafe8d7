package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class TradeIdea {
    companion object {
        /**
         * Built once when the companion initializes, then shared by callers.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
