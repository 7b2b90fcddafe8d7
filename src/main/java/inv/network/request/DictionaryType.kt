/*
 * Dictionary kinds that Jackson writes, via @JsonValue, as their lowercase strings rather than
 * enum names.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonValue

enum class DictionaryType(@JsonValue val value: String) {
    INSTRUMENTS("instruments"),
    SECTORS("sectors"),
    COUNTRIES("countries"),
    BROKERS("brokers"),
    ASSETS("assets"),
    COMPANIES("companies")
}
