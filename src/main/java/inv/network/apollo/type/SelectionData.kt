package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class SelectionData {
    companion object {
        /**
         * One shared schema object, initialized on first use of the companion.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
