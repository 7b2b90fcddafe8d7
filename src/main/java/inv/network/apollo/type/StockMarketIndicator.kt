package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class StockMarketIndicator {
    companion object {
        /**
         * Built once at companion initialization; all references share this object.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
