/*
 * Lists the dictionary types to request, written by Jackson under the dictionary_types key.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonProperty

data class DictionaryRequest(
    @JsonProperty("dictionary_types")
    val list: List<DictionaryType> = listOf(),
)
