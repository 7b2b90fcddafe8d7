/*
 * Collects the view model's highlightState into OtcBannerCollector, suspending until the flow
 * completes or the coroutine is cancelled.
 */
package inv.feature.instrument.overview.presentation

internal suspend fun observeOtcBanner(
    fragment: InstrumentDetailOverviewFragment,
) {
    fragment.viewModel.highlightState.collect(OtcBannerCollector(fragment))
}
