package inv.network.apollo.type

import com.apollographql.apollo3.api.EnumType

/**
 * Converts platform strings to IOS or ANDROID. Any other string, such as "WEB", makes safeValueOf
 * return UNKNOWN__, and both knownValues and the schema EnumType leave that fallback out.
 */
enum class TPlatform(val rawValue: String) {
    IOS("IOS"),
    ANDROID("ANDROID"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun knownValues() = arrayOf(
            IOS,
            ANDROID,
        )

        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__

        val type = EnumType("TPlatform",
            listOf(
                "IOS",
                "ANDROID",
            )
        )
    }
}
