/*
 * Identifies an instrument by exchange, class code and ticker, nested inside the IPO order
 * payloads.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonRootName("instrument")
data class InstrumentPayload(
    val exchange: String,
    val classCode: String,
    val ticker: String,
)
