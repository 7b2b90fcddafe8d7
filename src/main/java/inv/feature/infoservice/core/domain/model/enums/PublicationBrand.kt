package inv.feature.infoservice.core.domain.model.enums

import java.io.Serializable

/**
 * Who published an analytics piece; picks the disclaimer shown beside it.
 */
sealed class PublicationBrand(val value: String) : Serializable {

    object SberCIB : PublicationBrand("SberCIB") {
        private fun readResolve(): Any = SberCIB
    }

    object SberCIBInvestmentResearch : PublicationBrand("SberCIBInvestmentResearch") {
        private fun readResolve(): Any = SberCIBInvestmentResearch
    }

    companion object {
        /**
         * The brand whose value is [value]; throws IllegalArgumentException for any other.
         */
        fun of(value: String?): PublicationBrand = when (value) {
            SberCIB.value -> SberCIB
            SberCIBInvestmentResearch.value -> SberCIBInvestmentResearch
            else -> throw IllegalArgumentException("Unknown publication brand: $value")
        }
    }
}
