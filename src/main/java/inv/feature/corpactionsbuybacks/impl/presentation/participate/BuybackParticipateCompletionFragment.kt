/*
 * Shows the result screen after a buyback participation order, reading
 * BuybackParticipateCompletionScreen parameters from the fragment arguments. The app bar has two
 * styles: a neutral in-progress look when operationStatus is SUCCESS, and an error look with a
 * canceled badge for every other status. The detail rows are not built here;
 * ParticipateCompletionMapper, resolved from the fragment scope, converts the same params into
 * cells for the adapter. Back press and the portfolio button work as on the cancel screen: back
 * publishes ParticipateResult.FINISHED under "participate_result" before navigating back through
 * the parent router.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat as BundleParcelables
import androidx.core.os.bundleOf
import app.clicks.DispatchingClickListener
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import inv.feature.corpactionsbuybacks.impl.databinding.FmtBuybackParticipateCompletionBinding
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateCompletionScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.OperationStatus
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateResult
import inv.requkler.CellAdapter
import corp.action.mapping.ParticipateCompletionMapper
import app.money2.format
import app.ui.scroll.RecyclerViewHelper
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents as findParentConveyRouter
import unnamed.toCountText
import bundling.BundleBuilder

/**
 * Используется на экранах успешного, отмены и ошибки отправления поручения
 * [BuybackParticipateCompletionScreen]
 */
class BuybackParticipateCompletionFragment :
    BaseScopeFragment(R.layout.fmt_buyback_participate_completion), DependencyProvider {
    /**
     * Modules this fragment supplies through DependencyProvider.
     */
    override val dependencies = listOf(VelnoTroBuybacksDiModule.INSTANCE)

    /**
     * Bound to the fragment view, so the binding is usable only between view creation and
     * destruction.
     */
    private val binding by ViewBindingDelegate(FmtBuybackParticipateCompletionBinding::bind)

    // Screen passed through the fragment arguments
    private val screen: BuybackParticipateCompletionScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalArgumentException when "convey_screen" is absent or holds another type, so
        // this screen cannot open without its parameters.
        requireNotNull(
            BundleParcelables.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                BuybackParticipateCompletionScreen::class.java
            )
        )
    }

    /**
     * Kept across view recreation; its content is replaced on every onViewCreated.
     */
    private val adapter: CellAdapter = CellAdapter()

    /**
     * Resolved from the fragment scope on first use, which happens in onViewCreated, not when the
     * fragment is constructed.
     */
    private val converter: ParticipateCompletionMapper by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(ParticipateCompletionMapper::class, null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = screen.params
        val listBinding = binding
        val toolbar = listBinding.appBar

        // The color is resolved from the ds_colorBackground theme attribute against the toolbar
        // context, so it follows the theme in effect for the app bar.
        toolbar.setScrimColor(ThemeAttrs.resolveColor(R.attr.ds_colorBackground, toolbar.context))

        toolbar.bindLogo(
            state.logo, state.instrumentName
        )
        toolbar.setCollapsingTopSubtitleText(
            "${getString(R.string.corp_action_participate_title)}" +
                "・${state.instrumentName}"
        )
        toolbar.setToolbarSubtitleText(state.ticker)
        // Without an up arrow, leaving the screen relies on the back callback registered below.
        toolbar.setNavigationIcon(null)

        // Only SUCCESS takes this branch; every other OperationStatus value falls into the error
        // styling below.
        if (state.operationStatus == OperationStatus.SUCCESS) {
            toolbar.setBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
                false
            )
            toolbar.setLogoBadge(BadgeType.CLOCK)
            toolbar.setCollapsingBadgeText(getString(R.string.corp_action_status_in_progress))
            toolbar.setCollapsingBadgeStyle(
                DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL,
                isBadgeVisible = true
            )

            toolbar.setToolbarTitleText(state.instrumentName)
            toolbar.setCollapsingTitleText(
                getString(
                    R.string
                        .corp_action_participate_completion_trade_status_buy_success
                )
            )
            // count goes through BigDecimal before toCountText; the subtitle joins the formatted
            // amount and the count, for example "<amount>・10 шт.".
            state.count.toBigDecimal().toCountText().also { countText ->
                toolbar.setCollapsingBottomSubtitleText(
                    "${state.amount.format()}・$countText шт."
                )
            }
        } else {
            toolbar.setBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_ERROR,
                false
            )
            toolbar.setLogoBadge(BadgeType.DEFAULT)
            toolbar.setCollapsingBadgeText(getString(R.string.corp_action_status_canceled))
            toolbar.setCollapsingBadgeStyle(
                DesignProductCollapsingAppBarLayout.BadgeStyle.WARNING,
                isBadgeVisible = true
            )

            toolbar.setToolbarTitleText(state.instrumentName)
            toolbar.setCollapsingTitleText(
                getString(
                    R.string
                        .corp_action_participate_completion_trade_status_buy_fail
                )
            )
            // The failure subtitle shows only the count, without the amount.
            toolbar.setCollapsingBottomSubtitleText("${state.count.toBigDecimal().toCountText()} шт.")
        }

        RecyclerViewHelper.attachScrollListener(listBinding.itemsList)

        listBinding.itemsList.layoutManager = LinearLayoutManager(context)
        listBinding.itemsList.adapter = adapter

        // All rows come from the mapper, which is given the same params that set up the app bar.
        adapter.replaceSections(converter.convert(screen.params))

        // Clicks on the portfolio button are throttled and go to a DispatchingClickListener built
        // from this fragment and the value 5.
        ClickListeners.setThrottledClickListener(
            DispatchingClickListener(
                this,
                5
            ),
            listBinding.portfolioButton
        )

        // Tied to viewLifecycleOwner and enabled from the start, so it handles system back only
        // while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Setting the result first keeps FINISHED stored for the parent's listener
                    // even though this fragment leaves right after.
                    parentFragmentManager.setFragmentResult(
                        "participate_result",
                        bundleOf("participate_result" to ParticipateResult.FINISHED)
                    )
                    CommonUtils2.goBack(findParentConveyRouter())
                }
            })
    }
}
