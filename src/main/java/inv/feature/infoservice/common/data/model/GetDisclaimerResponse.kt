/*
 * Holds the disclaimer text read from the JSON key "disclaimer", a required non-null string.
 */
package inv.feature.infoservice.common.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
@Keep
public data class GetDisclaimerResponse(@Json(name = "disclaimer")
public val disclaimer: String)
