package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import jsonkit.JsonClass
import jsonkit.JsonName

/**
 * The property order goes out under the key cancellationMelteNorBidsOrder. Renaming the Kotlin
 * property does not change that key. All four fields are required.
 */
@JsonClass(generateAdapter = true)
data class CancelOrderRq(
    @JsonName(name = "rqUid") val rqUid: String,
    @JsonName(name = "rqTm") val rqTm: String,
    @JsonName(name = "simpleSignature") val simpleSignature: String,
    @JsonName(name = "cancellationMelteNorBidsOrder") val order: CancellationVelnoTroOrderRq,
)
