package inv.library.auth.api.domain.model

import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Same as BririTiaTransferPayload without a recipient account; totalSum is always required.
 */
@Keep
data class BririTiaWithdrawPayload(
    val portfolioAccountId: String,
    val orderType: String,
    val totalSum: BigDecimal,
    val currency: String,
    val simpleSignatureTime: String,
) : PayloadData
