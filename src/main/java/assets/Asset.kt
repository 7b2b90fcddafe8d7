package assets

import inv.feature.portfolio.core.api.domain.model.AssetType

/**
 * One asset of an agreement in the portfolio: a security (CommonAsset) or a currency (CurrencyAsset).
 */
interface Asset {
    val assetType: AssetType

    /** Status of an operation in progress on the asset; none by default. */
    val operationStatus: String?
        get() = null
}
