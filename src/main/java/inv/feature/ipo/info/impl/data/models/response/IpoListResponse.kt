/*
 * Wraps the list of IPOs that the JSON carries under its data key.
 */
package inv.feature.ipo.info.impl.data.models.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class IpoListResponse(
    @JsonProperty("data")
    val ipoList: List<Ipo>,
)
