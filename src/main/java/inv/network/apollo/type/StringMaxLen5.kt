package inv.network.apollo.type

import schema.ScalarSchemaType

class StringMaxLen5 {
    companion object {
        /**
         * This code enforces no length check; the scalar type is argument-free.
         */
        val type = ScalarSchemaType()
    }
}
