/*
 * Error detail that Jackson builds through the annotated constructor, ignoring unknown fields.
 * Each of its three properties is a non-null String, and it is nested inside CoordinatorErrorData.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
internal data class ErrorData @JsonCreator constructor(
    @JsonProperty("code") val code: String,
    @JsonProperty("technicalMessage") val technicalMessage: String,
    @JsonProperty("businessMessage") val businessMessage: String,
)
