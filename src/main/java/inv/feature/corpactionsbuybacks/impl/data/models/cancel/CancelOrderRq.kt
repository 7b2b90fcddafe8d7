package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The property order goes out under the key cancellationMelteNorBidsOrder. Renaming the Kotlin
 * property does not change that key. All four fields are required.
 */
@JsonClass(generateAdapter = true)
data class CancelOrderRq(
    @Json(name = "rqUid") val rqUid: String,
    @Json(name = "rqTm") val rqTm: String,
    @Json(name = "simpleSignature") val simpleSignature: String,
    @Json(name = "cancellationMelteNorBidsOrder") val order: CancellationVelnoTroOrderRq,
)
