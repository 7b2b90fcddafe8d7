/*
 * Turns each consensus forecast load result into the fragment's forecast section. A success first
 * logs a forecast-shown analytics event. It then fills the title, the optional recommendation
 * badge and the price, shows the section and binds a throttled click listener that carries the
 * current forecast. If the wrapped value is a LoadResult.Failure, a forecast error is reported
 * through the view model's session repository. Views and collaborators are read from the fragment
 * on each emission, so its bindings must exist while the flow is collected.
 */
package inv.feature.instrument.overview.presentation

import android.content.res.ColorStateList
import app.analytics11.InstrumentAnalyticsErrorData
import app.clicks2.ClickListeners
import app.result2.LoadResult
import forecast.ConsensusForecast
import inv.feature.instrument.data.api.domain.InstrumentErrorPlugName
import inv.feature.instrument.data.api.domain.InstrumentErrorReason
import inv.feature.instrument.data.api.domain.InstrumentErrorType
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.investor.R
import ui.common.ThemeAttrs as ResourcePickerSingleton

internal class ConsensusForecastCollector(
    private val fragment: InstrumentDetailOverviewFragment
) : FlowCollector<LoadResult<ConsensusForecast>> {
    override suspend fun emit(value: LoadResult<ConsensusForecast>) {
        if (value.isSuccess) {
            val consensusForecast = value.value as ConsensusForecast

            // This fires on every successful emission, so a re-emitted forecast is tracked again.
            // Its recommendation value comes from the same forecast that is rendered below.
            fragment.forecastAnalytics
                .trackForecastShown(
                    fragment.analyticsParams,
                    fragment.viewModel.screen.instrumentId,
                    fragment.viewModel.screen.instrumentType.type,
                    consensusForecast.recommendation.analyticsValue
                )
            val fragmentInstrumentOverviewConsensusForecastBinding = fragment.forecastBinding
            fragmentInstrumentOverviewConsensusForecastBinding.titleView.setTitleText(
                consensusForecast.title
            )
            val componentMarketForecast = fragmentInstrumentOverviewConsensusForecastBinding.consensusView
            val recommendationValue = consensusForecast.recommendationValue
            // Without a recommendation value, the badge title is hidden. Its subtitle, colors and
            // text keep whatever an earlier emission set.
            if (recommendationValue != null) {
                val markwon = componentMarketForecast.markwon
                val forecastViewBinding = componentMarketForecast.binding
                val subtitleView = forecastViewBinding.subtitleView
                markwon.setMarkdown(
                    subtitleView,
                    recommendationValue.title
                )
                // The recommendation's enum position picks the styling: 0 gets success colors, 1
                // warning and 2 critical. Any other position throws, so a new enum entry needs a
                // branch in both this and the next when.
                val backgroundAttr = when (consensusForecast.recommendation.ordinal) {
                    0 -> R.attr.ds_investorBadgeBackgroundSuccess
                    1 -> R.attr.ds_investorBadgeBackgroundWarning
                    2 -> R.attr.ds_investorCardBackgroundCritical
                    else -> throw NoWhenBranchMatchedException()
                }
                val textColorAttr = when (consensusForecast.recommendation.ordinal) {
                    0 -> R.attr.ds_textBrand1
                    1 -> R.attr.ds_textWarning
                    2 -> R.attr.ds_textCritical
                    else -> throw NoWhenBranchMatchedException()
                }
                val badgeView = forecastViewBinding.titleView
                // Theme attributes are resolved against the badge's own context, so the colors
                // follow the theme applied to that view.
                badgeView.setBackgroundTintList(
                    ColorStateList.valueOf(
                        ResourcePickerSingleton.resolveColor(
                            backgroundAttr,
                            badgeView.context
                        )
                    )
                )
                badgeView.setTextColor(
                    ResourcePickerSingleton.resolveColor(
                        textColorAttr,
                        badgeView.context
                    )
                )
                badgeView.setText(
                    recommendationValue.value
                )
                componentMarketForecast.setTitleVisible(true)
            } else {
                componentMarketForecast.setTitleVisible(false)
            }
            componentMarketForecast.setPrice(consensusForecast.price)
            // 0 is View.VISIBLE. The title and forecast card are shown whether or not a
            // recommendation exists.
            fragmentInstrumentOverviewConsensusForecastBinding.titleView.setVisibility(0)
            componentMarketForecast.setVisibility(0)
            // The listener is rebound on each success, so a click acts on the latest forecast
            // rather than one captured earlier.
            ClickListeners.setThrottledClickListener(
                ConsensusForecastClickListener(fragment, consensusForecast),
                componentMarketForecast
            )
        }
        // When the wrapped value is a Failure, a forecast error with a fixed reason, screen label
        // and plug name is reported, and no view is changed.
        if (value.value is LoadResult.Failure) {
            fragment.viewModel.sessionRepository
                .reportError(
                    InstrumentAnalyticsErrorData(
                        fragment.analyticsParams,
                        InstrumentErrorType.FORECAST,
                        InstrumentErrorReason.SERVICE_CRASH,
                        "Обзор",
                        InstrumentErrorPlugName.NOTHING_LOADED
                    )
                )
        }
    }
}
