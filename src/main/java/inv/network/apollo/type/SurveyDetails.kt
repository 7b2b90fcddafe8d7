package inv.network.apollo.type

import apollo.json.adapter.ObjectSchemaType

class SurveyDetails {
    companion object {
        /**
         * Single shared instance, initialized together with the companion object.
         */
        val type = ObjectSchemaType(emptyList(), emptyList(), emptyList())
    }
}
