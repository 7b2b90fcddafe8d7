package inv.feature.infoservice.sollevel.api.domain.model

import inv.network.entity.enums.MainType

/**
 * What a selection holds, with the instrument main types that belong to it.
 */
enum class SolleVelContentType(val mainTypes: List<MainType>) {
    STOCKS(listOf(MainType.STOCK_AND_DR, MainType.STOCK_FOREIGN)),
    BONDS(listOf(MainType.BOND, MainType.EUR_BOND, MainType.NOTES));

    fun supports(mainType: MainType?): Boolean = mainType in mainTypes

    fun matches(mainType: MainType?): Boolean = supports(mainType)

    fun includes(mainType: MainType?): Boolean = supports(mainType)
}
