/*
 * Maps the strings IOS and ANDROID to enum constants, and maps any other string to UNKNOWN__.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

enum class Platform(
  val rawValue: String
) {
    IOS("IOS"),

    ANDROID("ANDROID"),

    UNKNOWN__("UNKNOWN__");

    companion object {
        @Suppress("UNUSED_VARIABLE")
        val type = EnumType("Platform",
                listOf("IOS", "ANDROID")
                )

        /**
         * Leaves out UNKNOWN__, like the list given to EnumType, so new constants go in both.
         */
        fun knownValues(): Array<inv.network.apollo.type.Platform> = arrayOf(
                IOS,
                ANDROID
        )

        /**
         * Compares rawValue exactly, in values() order, so "ANDROID" gives ANDROID while "android"
         * or "WEB" gives UNKNOWN__, as does the literal "UNKNOWN__".
         */
        fun safeValueOf(rawValue: String): inv.network.apollo.type.Platform {
            for (enumValue in values()) {
                if (enumValue.rawValue == rawValue) {
                    return enumValue
                }
            }
            return UNKNOWN__
        }
    }
}
