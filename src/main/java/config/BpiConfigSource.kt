package config

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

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

    /** The upcoming payments period in days, as the no-payments cell reads it. */
    fun upcomingPaymentDays(): Long = upcomingPaymentsPeriod

    val openIisTitle: String
    val isFirstInvestmentVisible: Boolean
    val warningPnlError: String
    val openBsTitle: String
    val snackBarRenderTime: Long

    /**
     * How long a portfolio snackbar stays. snackBarRenderTime holds the Duration that
     * BpiRemoteConfig builds with DurationKt.toDuration, as the JVM passes it: a long whose low bit
     * tells milliseconds (1) from nanoseconds (0), the amount in the other bits.
     */
    fun snackbarDuration(): Duration {
        val raw = snackBarRenderTime
        val amount = raw shr 1
        return if (raw and 1L == 0L) amount.nanoseconds else amount.milliseconds
    }
}
