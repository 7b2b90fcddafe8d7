/*
 * Describes one asset error: which property failed, how, in which currency, and optionally for
 * which period.
 */
package daltetro

import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorProperty
import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorType

data class AssetError(
    val property: ErrorProperty,
    val type: ErrorType,
    val currencyCode: String,
    val periodType: String?
)
