/*
 * Looks up the first matching asset error in a list: either a value error by currency, or a profit
 * error by currency and period. Both lookups return null when nothing matches.
 */
package daltetro

import inv.feature.portfolio.main.composite.impl.domain.model.assetSection.errors.ErrorProperty

object AssetErrorFinder {

    @JvmStatic
    fun findValueError(
        currencyCode: String,
        errors: List<AssetError>
    ): AssetError? {
        return errors
            .firstOrNull {
                it.currencyCode == currencyCode
                        && it.property == ErrorProperty.VALUE
            }
    }

    @JvmStatic
    fun findProfitError(
        periodType: String,
        currencyCode: String,
        errors: List<AssetError>
    ): AssetError? {
        return errors
            .firstOrNull {
                // The period is compared exactly, so errors whose period is null never match here.
                it.currencyCode == currencyCode
                        && it.property == ErrorProperty.PROFIT
                        && it.periodType == periodType
            }
    }
}
