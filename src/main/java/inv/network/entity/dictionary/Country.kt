/*
 * Holds a country from JSON; only flag_url needs renaming, since id and name match directly.
 */
package inv.network.entity.dictionary

import com.fasterxml.jackson.annotation.JsonProperty

data class Country(
    val id: String = "",
    val name: String = "",
    @JsonProperty("flag_url")
    val flagUrl: String = ""
)
