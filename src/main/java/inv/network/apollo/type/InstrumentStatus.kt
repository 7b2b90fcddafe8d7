/*
 * Maps the NEW and DELETE status strings to enum constants, and UNKNOWN__ catches any other
 * received value.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

/**
 * Статус инструмента
 *
 * Known values: NEW, DELETE
 */
enum class InstrumentStatus(val rawValue: String) {
    NEW(rawValue =
            "NEW"
    ),
    DELETE(rawValue =
            "DELETE"
    ),
    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__(rawValue =
            "UNKNOWN__"
    );

    companion object {
        val type: EnumType = EnumType("InstrumentStatus",
                listOf(
                        "NEW",
                        "DELETE"
                )
        )

        /**
         * Linear search over all constants, UNKNOWN__ included, so the literal "UNKNOWN__" matches
         * it too. An unmatched string such as "ARCHIVED" returns UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): InstrumentStatus = values().find {
            it.rawValue == rawValue
        } ?: UNKNOWN__

        fun knownValues(): Array<InstrumentStatus> {
            return arrayOf( NEW,
                    DELETE)
        }
    }
}
