package app.currency6

import daltetro.AssetError

class SecuritiesAsset(
    val presentationOptions: PortfolioAssetPresentationOptions,
    val assetId: PortfolioAssetId,
    val isShort: Boolean,
    val marketOptions: PortfolioAssetMarketOptions,
    val errors: List<AssetError>,
    val beforeMaturityDay: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecuritiesAsset) return false

        if (presentationOptions != other.presentationOptions) return false
        if (assetId != other.assetId) return false
        if (isShort != other.isShort) return false
        if (marketOptions != other.marketOptions) return false
        if (errors != other.errors) return false
        if (beforeMaturityDay != other.beforeMaturityDay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = presentationOptions.hashCode()
        result = 31 * result + assetId.hashCode()
        result = 31 * result + (if (isShort) 1 else 0)
        result = 31 * result + marketOptions.hashCode()
        result = 31 * result + errors.hashCode()
        result = 31 * result + (beforeMaturityDay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SecuritiesAsset(" +
                "presentationOptions=$presentationOptions" +
                "$assetId, " +
                "isShort=$isShort, " +
                "marketOptions=$marketOptions, " +
                "errors=$errors, " +
                "beforeMaturityDay=$beforeMaturityDay" +
                ")"
    }
}
