package app.currency6

class PortfolioAssetId(
    val ticker: String,
    val market: String,
    val classCode: String?,
    val type: String,
    val industry: String,
    val sortId: String,
    val shortId: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortfolioAssetId) return false

        if (ticker != other.ticker) return false
        if (market != other.market) return false
        if (classCode != other.classCode) return false
        if (type != other.type) return false
        if (industry != other.industry) return false
        if (sortId != other.sortId) return false
        if (shortId != other.shortId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ticker.hashCode()
        result = 31 * result + market.hashCode()
        result = 31 * result + (classCode?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + industry.hashCode()
        result = 31 * result + sortId.hashCode()
        result = 31 * result + shortId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PortfolioAssetId(" +
                "ticker=$ticker, " +
                "market=$market, " +
                "classCode=$classCode, " +
                "type=$type, " +
                "industry=$industry, " +
                "sortId=$sortId, " +
                "shortId=$shortId" +
                ")"
    }
}
