/*
 * Holds a transfer between two portfolio accounts, amount as BigDecimal, kept under @Keep and
 * typed as PayloadData.
 */
package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class BririTiaTransferPayload(
    val portfolioAccountId: String,
    val portfolioAccountIdRecipient: String,
    val orderType: String,
    val totalSum: BigDecimal,
    val currency: String,
    val simpleSignatureTime: String,
) : PayloadData
