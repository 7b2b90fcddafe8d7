/*
 * Error envelope read by Jackson through the annotated constructor; unknown JSON fields are
 * ignored, and error may be null.
 */
package inv.library.coordinator.impl.data.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
internal data class CoordinatorErrorData @JsonCreator constructor(
    @JsonProperty("error") val error: ErrorData?,
)
