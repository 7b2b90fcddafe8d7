/*
 * Turns the inflated instrument overview layout into an InstrumentOverviewFmtDetailBinding by
 * resolving each required view by ID in a fixed sequence. Most views are searched from the root.
 * The error banner and itemMiniDom are first found as containers, and their own children are then
 * searched only inside them, producing nested ListItemBinding and ItemMiniDomBinding objects.
 * Everything goes into one constructor call at the end, so a missing ID or a container of the
 * wrong type aborts binding before any binding object is returned.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import com.facebook.shimmer.ShimmerFrameLayout
import inv.achart.CandleChartView
import inv.achart.period.ChartPeriodView
import inv.feature.instrument.overview.presentation.view.InstrumentBondDetailsView
import inv.feature.instrument.overview.presentation.view.InstrumentDailyStatisticsView
import inv.feature.instrument.overview.presentation.view.InstrumentDetailsView
import inv.feature.instrument.overview.presentation.view.ServiceBannerView
import inv.feature.promotions.api.presentation.view.NewPromotionInAssetView
import ui.holders.InstrumentOverviewFmtDetailBinding
import ui.holders.ItemMiniDomBinding
import ru.pellalor.nova.components.icon.DesignIconStack
import ru.melrano.investor.R
import app.binding.views.ListItemBinding
import androidx.viewbinding.ViewBindings

// Binds the overview layout, failing on the first missing view
internal object InstrumentDetailBindingFactory : (View) -> InstrumentOverviewFmtDetailBinding {
    /**
     * Resolves the ID to its full resource name, so a failure names the entry rather than a bare
     * integer; getResourceName itself throws if the ID is not a valid resource.
     */
    private fun missing(root: View, id: Int): NullPointerException {
        val name = root.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $name")
    }

    override fun invoke(rootView: View): InstrumentOverviewFmtDetailBinding {
        // id is overwritten before each lookup, so the throw on that same line reports the ID that
        // just failed.
        var id: Int
        id = R.id.assetInPortfolioFragment
        // LoadAssetInPortfolioLambda later toggles this container's visibility through
        // fragment.binding, so this lookup must succeed before that result arrives.
        val assetInPortfolioFragment = ViewBindings.findChildViewById<FragmentContainerView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.bondYield
        val bondYield = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.bondYieldContainer
        val bondYieldContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.bondYieldLabel
        val bondYieldLabel = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.chart
        val chart = ViewBindings.findChildViewById<CandleChartView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.chart_period
        val chartPeriod = ViewBindings.findChildViewById<ChartPeriodView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.container_chart_shimmer
        val containerChartShimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.melteNorFragment
        val melteNorFragment = ViewBindings.findChildViewById<FragmentContainerView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.disObbeBex
        val disObbeBex = ViewBindings.findChildViewById<DesignIconStack>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.emptySpaceForButtons
        val emptySpaceForButtons = ViewBindings.findChildViewById<View>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.errorBanner
        // The error banner is kept as a plain View because its children are resolved next, scoped
        // to this subtree.
        val errorBanner = ViewBindings.findChildViewById<View>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.warningButton
        // Searching from errorBanner instead of rootView confines the match to the banner, so a
        // view with the same ID elsewhere in the layout cannot be picked up; the missing-view
        // message is also built from errorBanner's resources.
        val warningButton = ViewBindings.findChildViewById<TextView>(errorBanner, id) ?: throw missing(errorBanner, id)
        id = R.id.warningIcon
        val warningIcon = ViewBindings.findChildViewById<ImageView>(errorBanner, id) ?: throw missing(errorBanner, id)
        id = R.id.warningText
        val warningText = ViewBindings.findChildViewById<TextView>(errorBanner, id) ?: throw missing(errorBanner, id)
        // The banner root must really be a ConstraintLayout, or this cast throws
        // ClassCastException after all its children were found. Arguments go icon, button, text,
        // then root, which differs from the order of the lookups.
        val errorBannerBinding = ListItemBinding(warningIcon, warningButton, warningText, errorBanner as ConstraintLayout)
        id = R.id.instrumentBondDetails
        val instrumentBondDetails = ViewBindings.findChildViewById<InstrumentBondDetailsView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.instrumentDailyStatistics
        val instrumentDailyStatistics = ViewBindings.findChildViewById<InstrumentDailyStatisticsView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.instrumentDetails
        val instrumentDetails = ViewBindings.findChildViewById<InstrumentDetailsView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.itemMiniDom
        // Like the error banner, itemMiniDom is fetched as a plain View, and its children are then
        // searched only inside it.
        val itemMiniDom = ViewBindings.findChildViewById<View>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.container
        val container = ViewBindings.findChildViewById<ConstraintLayout>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.gl_buy
        val glBuy = ViewBindings.findChildViewById<Guideline>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.gl_center
        val glCenter = ViewBindings.findChildViewById<Guideline>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.gl_sell
        val glSell = ViewBindings.findChildViewById<Guideline>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.tv_buy_price
        val tvBuyPrice = ViewBindings.findChildViewById<TextView>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.tv_lbl_buy
        val tvLblBuy = ViewBindings.findChildViewById<TextView>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.tv_lbl_sell
        val tvLblSell = ViewBindings.findChildViewById<TextView>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        id = R.id.tv_sell_price
        val tvSellPrice = ViewBindings.findChildViewById<TextView>(itemMiniDom, id) ?: throw missing(itemMiniDom, id)
        // The card root is cast to CardView, so the layout behind itemMiniDom must have a CardView
        // at its top or this throws ClassCastException.
        val itemMiniDomBinding = ItemMiniDomBinding(itemMiniDom as CardView, divider, glBuy, glSell, tvBuyPrice, tvSellPrice)
        id = R.id.naufor
        val naufor = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.otcBanner
        val otcBanner = ViewBindings.findChildViewById<ServiceBannerView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.promotionView
        val promotionView = ViewBindings.findChildViewById<NewPromotionInAssetView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.serviceBanner
        val serviceBanner = ViewBindings.findChildViewById<ServiceBannerView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.shimmer_chart
        // shimmer_chart is a separate CandleChartView from chart, so both chart IDs must exist in
        // the layout.
        val shimmerChart = ViewBindings.findChildViewById<CandleChartView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.textChartAdditionalTitle
        val textChartAdditionalTitle = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.textChartCurrent
        val textChartCurrent = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.textChartCurrentShimmer
        val textChartCurrentShimmer = ViewBindings.findChildViewById<View>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.textChartDelta
        val textChartDelta = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.textChartDeltaShimmer
        val textChartDeltaShimmer = ViewBindings.findChildViewById<View>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.text_error
        val textError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        id = R.id.text_paging_error
        val textPagingError = ViewBindings.findChildViewById<TextView>(rootView, id) ?: throw missing(rootView, id)
        // rootView is cast to NestedScrollView, so this factory only fits a layout whose root is
        // that type. Constructor arguments are positional: the lookups above can be reordered
        // freely, but the order here must match the binding's constructor, with the two nested
        // bindings passed in their slots.
        return InstrumentOverviewFmtDetailBinding(rootView as NestedScrollView, assetInPortfolioFragment, bondYield, bondYieldContainer, chart, chartPeriod, containerChartShimmer, melteNorFragment, disObbeBex, emptySpaceForButtons, errorBannerBinding, instrumentBondDetails, instrumentDailyStatistics, instrumentDetails, itemMiniDomBinding, naufor, otcBanner, promotionView, serviceBanner, shimmerChart, textChartAdditionalTitle, textChartCurrent, textChartCurrentShimmer, textChartDelta, textChartDeltaShimmer, textError, textPagingError)
    }
}
