package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class SelectionContent {
    companion object {
        /**
         * Single instance per process, created on first companion access and reused.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
