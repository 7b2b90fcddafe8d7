/*
 * Carries a notification's code, header and description as read from JSON, each of which may be
 * absent.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are skipped, so extra fields in the payload don't fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class NotificationResponse @JsonCreator constructor(
    @JsonProperty("code")
    val code: String?,
    @JsonProperty("header")
    val header: String?,
    @JsonProperty("description")
    val description: String?
)
