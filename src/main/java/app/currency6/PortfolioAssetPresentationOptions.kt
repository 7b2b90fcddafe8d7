package app.currency6

import java.math.BigDecimal

class PortfolioAssetPresentationOptions(
    val name: String,
    val logo: String,
    val quantity: BigDecimal
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortfolioAssetPresentationOptions) return false

        if (name != other.name) return false
        if (logo != other.logo) return false
        if (quantity != other.quantity) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + quantity.hashCode()
        return result
    }

    override fun toString() = "PortfolioAssetPresentationOptions(name=$name, logo=$logo, quantity=$quantity"
}
