package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class TradeSubsPropsRs {
    companion object {
        /**
         * One shared schema instance, created on first use of the companion.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
