package config

/**
 * The portfolio screens' remote texts, links and timings (warnings, the open-account offers, the
 * upcoming payments period), read from the portfolio feature flags; BpiRemoteConfig gives them.
 */
interface BpiConfigSource {
    val contentBrokerAppVersion: String
    val openIisDescription: String
    val warningSnackBarPositionError: String
    val warningPositionAndPnlError: String
    val openIisImageUrl: String
    val openBsLink: String
    val iisInfoDescription: String
    val openBsImageUrl: String
    val warningGetPortfolioErrorDescription: String
    val warningGetPortfolioErrorTitle: String
    val openBsDescription: String
    val openIisLink: String
    val warningSnackBarPnlError: String
    val upcomingPaymentsPeriod: Long
    val openIisTitle: String
    val isFirstInvestmentVisible: Boolean
    val warningPnlError: String
    val openBsTitle: String
    val snackBarRenderTime: Long
}
