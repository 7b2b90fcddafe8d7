/*
 * Top-level wrapper that maps the response's data key to IpoDetails.
 */
package inv.feature.ipo.info.impl.data.models.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class IpoDetailResponse(
    @JsonProperty("data")
    val data: IpoDetails
)
