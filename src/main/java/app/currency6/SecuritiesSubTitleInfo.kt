package app.currency6

import java.math.BigDecimal

class SecuritiesSubTitleInfo(
    val isOtc: Boolean,
    val quantity: BigDecimal,
    val simplePrice: BigDecimal?,
    val maturityPeriod: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecuritiesSubTitleInfo) return false

        if (isOtc != other.isOtc) return false
        if (quantity != other.quantity) return false
        if (simplePrice != other.simplePrice) return false
        if (maturityPeriod != other.maturityPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isOtc) 1 else 0
        result = 31 * result + quantity.hashCode()
        result = 31 * result + (simplePrice?.hashCode() ?: 0)
        result = 31 * result + (maturityPeriod?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SecuritiesSubTitleInfo(isOtc=$isOtc, quantity=$quantity, simplePrice=$simplePrice, maturityPeriod=$maturityPeriod)"
    }
}
