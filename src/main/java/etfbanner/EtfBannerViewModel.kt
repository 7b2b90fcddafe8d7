package etfbanner

import androidx.lifecycle.ViewModel
import portfolios.ReadyPortfoliosChecker

/**
 * The ETF banner section's state: [featureFlags] tells whether the banner is shown.
 */
class EtfBannerViewModel(val featureFlags: ReadyPortfoliosChecker) : ViewModel()
