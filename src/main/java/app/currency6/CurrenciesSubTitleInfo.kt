package app.currency6

import java.math.BigDecimal

class CurrenciesSubTitleInfo(
    val quantity: BigDecimal,
    val exchangeRate: BigDecimal?,
    val isRubbleCurrency: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrenciesSubTitleInfo) return false

        if (quantity != other.quantity) return false
        if (exchangeRate != other.exchangeRate) return false
        if (isRubbleCurrency != other.isRubbleCurrency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quantity.hashCode()
        result = 31 * result + (exchangeRate?.hashCode() ?: 0)
        result = 31 * result + (if (isRubbleCurrency) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CurrenciesSubTitleInfo(quantity=$quantity, " +
                "exchangeRate=$exchangeRate, " +
                "isRubbleCurrency=$isRubbleCurrency)"
    }
}
