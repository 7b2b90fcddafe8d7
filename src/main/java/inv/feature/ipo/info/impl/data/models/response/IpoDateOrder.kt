/*
 * Jackson model of order timestamps kept as strings, with create required and done and cancel
 * nullable.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.fasterxml.jackson.annotation.JsonProperty

data class IpoDateOrder(
    @JsonProperty("create")
    val create: String,

    @JsonProperty("done")
    val done: String?,

    @JsonProperty("cancel")
    val cancel: String?
)
