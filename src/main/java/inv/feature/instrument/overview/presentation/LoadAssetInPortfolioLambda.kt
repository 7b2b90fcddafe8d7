/*
 * Handles a result bundle for the asset-in-portfolio section. It shows or hides that container on
 * the overview binding and, only when data exists, logs account and position figures through
 * forecastAnalytics.
 */
package inv.feature.instrument.overview.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat as BundleUtils
import java.math.BigDecimal

internal class LoadAssetInPortfolioLambda(private val fragment: InstrumentDetailOverviewFragment) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val assetInPortfolioDataExist = bundle.getBoolean("asset_in_portfolio_data_exist", false)
        fragment.binding.assetInPortfolioFragment.visibility = if (assetInPortfolioDataExist) View.VISIBLE else View.GONE
        if (assetInPortfolioDataExist) {
            var hasMultipleAccounts: kotlin.Boolean? = null
            var portfolioCount: java.math.BigDecimal? = null
            // The containsKey checks keep an absent key as null for the log call, instead of
            // turning it into false or a default value.
            if (bundle.containsKey("has_multiple_accounts")) {
                hasMultipleAccounts = bundle.getBoolean("has_multiple_accounts", false)
            }
            if (bundle.containsKey("position_count")) {
                portfolioCount = BundleUtils.getSerializable(bundle, "position_count", BigDecimal::class.java)
            }
            fragment.forecastAnalytics.logAmount(fragment.analyticsParams, hasMultipleAccounts, portfolioCount)
        }
    }
}
