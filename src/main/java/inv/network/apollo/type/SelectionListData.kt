package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class SelectionListData {
    companion object {
        /**
         * Shared schema value, built once when the companion first loads.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
