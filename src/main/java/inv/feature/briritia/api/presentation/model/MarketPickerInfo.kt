/*
 * Serializable value holding an agreement number and its currency, market and agreement type
 * names; only the currency name may be null.
 */
package inv.feature.briritia.api.presentation.model

import java.io.Serializable

data class MarketPickerInfo(
    val agreementNumber: String,
    val currencyTypeName: String?,
    val marketTypeName: String,
    val agreementTypeName: String,
) : Serializable
