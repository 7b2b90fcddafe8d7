/*
 * Shows the screen a user sees after cancelling a buyback offer participation, using only the
 * MelteNorParticipateCancelScreen parameters read from the fragment arguments. onViewCreated fills
 * the collapsing app bar with the instrument, a neutral clock badge and a cancelling status, then
 * builds a fixed list of detail cells and hands it to the adapter in one call. The portfolio
 * button gets a throttled route listener. System back is intercepted: it publishes
 * ParticipateResult.FINISHED to the parent fragment manager and then navigates back through the
 * router found in the parent chain.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import app.bundle.BundleCompat as BundleParcelables
import androidx.core.os.bundleOf
import app.cells.BindableItem
import app.clicks.RouteClickListener
import app.meltenor.details.FensaVioOperationsHeader
import viewstate.MelteNorInfoViewState
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import inv.feature.corpactionsbuybacks.api.presentation.MelteNorParticipateCancelScreen
import inv.feature.corpactionsbuybacks.impl.databinding.FmtBuybackParticipateCompletionBinding
import inv.feature.corpactionsbuybacks.impl.di.VelnoTroBuybacksDiModule
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateResult
import inv.feature.corpactionscoreui.presentation.cells.FensaVioOperationsHeaderCell
import inv.feature.corpactionscoreui.presentation.cells.MelteNorStatusDetailsItemCell
import inv.requkler.CellAdapter
import app.ui.scroll.RecyclerViewHelper
import ru.melrano.investor.R
import app.util.TextUtils2
import app.clicks2.ClickListeners
import app.clicks2.ResourceText
import app.clicks2.ViewBindingDelegate
import unnamed.CommonUtils2
import unnamed.findConveyRouterInParents as findParentConveyRouter
import bundling.BundleBuilder

/**
 * Участие в оферте, экран после отмены
 * [MelteNorParticipateCancelScreen]
 */
class BuybackParticipateCancelFragment :
    BaseScopeFragment(R.layout.fmt_buyback_participate_completion), DependencyProvider {

    /**
     * Modules this fragment supplies through DependencyProvider.
     */
    override val dependencies = listOf(VelnoTroBuybacksDiModule.INSTANCE)

    /**
     * The delegate binds FmtBuybackParticipateCompletionBinding to the fragment view, so it can
     * only be read while the view exists, from onViewCreated on.
     */
    private val binding by ViewBindingDelegate(FmtBuybackParticipateCompletionBinding::bind)

    // Screen passed through the fragment arguments
    private val screen: MelteNorParticipateCancelScreen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalArgumentException if the arguments have no parcelable of this type under
        // "convey_screen", so this screen cannot open without its parameters; the lazy is
        // unsynchronized and is read only from onViewCreated here.
        requireNotNull(
            BundleParcelables.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                MelteNorParticipateCancelScreen::class.java
            )
        )
    }

    /**
     * Created once per fragment instance, so it outlives a view recreation; each onViewCreated
     * attaches it to the new RecyclerView and replaces its whole content.
     */
    private val adapter: CellAdapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the binding delegate once and reuses the local value for the rest of the setup.
        val listBinding = binding
        val toolbar = listBinding.appBar

        toolbar.bindLogo(
            screen.params.logoUrl, screen.params.instrumentName
        )

        // Joins the participation title and the instrument name with "・", for example
        // "<title>・ACME".
        toolbar.setCollapsingTopSubtitleText(
            "${getString(R.string.corp_action_participate_title)}" +
                "・${screen.params.instrumentName}"
        )
        toolbar.setToolbarSubtitleText(screen.params.ticker)

        // The up arrow is removed, so leaving the screen goes through the system back callback
        // registered at the end of onViewCreated.
        toolbar.setNavigationIcon(null)

        toolbar.setBackgroundStyle(
            DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL,
            false
        )
        toolbar.setLogoBadge(BadgeType.CLOCK)
        toolbar.setCollapsingBadgeText(getString(R.string.corp_action_status_cancelling))
        toolbar.setCollapsingBadgeStyle(
            DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL,
            isBadgeVisible = true
        )

        toolbar.setToolbarTitleText(screen.params.instrumentName)
        // The collapsing title shows itemAmount with a "~" prefix (for example "~1 000" for an
        // itemAmount of 1 000), and the bottom subtitle below it shows count followed by " шт.".
        toolbar.setCollapsingTitleText("~${screen.params.itemAmount}")
        "${screen.params.count} шт.".also { countText ->
            toolbar.setCollapsingBottomSubtitleText(countText)
        }

        // Attached before the layout manager and adapter are set on the list.
        RecyclerViewHelper.attachScrollListener(listBinding.itemsList)

        listBinding.itemsList.layoutManager = LinearLayoutManager(context)
        listBinding.itemsList.adapter = adapter

        // The order of add calls is the order rows appear on screen: a section header, then
        // account, count, amount, commission and cancellation commission.
        val statusItems = buildList<BindableItem<*>> {
            add(
                FensaVioOperationsHeaderCell(
                    FensaVioOperationsHeader(
                        value = R.string.corp_action_participate_completion_details_title
                    )
                )
            )

            add(
                MelteNorStatusDetailsItemCell(
                    MelteNorInfoViewState(
                        title = ResourceText.ResIdText(
                            R.string.corp_action_participate_completion_account_title
                        ),
                        value = ResourceText.PlainText(
                            screen.params.agreementNumber
                        )
                    )
                )
            )
            // The count row builds its value from count and the " шт." suffix, matching the app
            // bar's bottom subtitle.
            add(
                MelteNorStatusDetailsItemCell(
                    state = MelteNorInfoViewState(
                        title = ResourceText.ResIdText(
                            R.string.corp_action_participate_completion_count_title
                        ),
                        value = ResourceText.PlainText(
                            TextUtils2.concat(screen.params.count, " шт.")
                        )
                    )
                )
            )

            add(
                MelteNorStatusDetailsItemCell(
                    state = MelteNorInfoViewState(
                        title = ResourceText.ResIdText(
                            R.string.corp_action_participate_completion_amount_title
                        ),
                        value = ResourceText.PlainText(
                            screen.params.amount
                        )
                    )
                )
            )

            add(
                MelteNorStatusDetailsItemCell(
                    MelteNorInfoViewState(
                        title = ResourceText.ResIdText(
                            R.string.corp_action_commission
                        ),
                        value = ResourceText.PlainText(
                            screen.params.commission
                        ),
                        hint = if (screen.params.isCommissionHintVisible) {
                            ResourceText.ResIdText(R.string.corp_action_commission_hint)
                        } else {
                            null
                        }
                    )
                )
            )

            // Arguments are positional here in the title, value, hint order used by name above;
            // the trailing false is a fourth parameter that the other cells omit, so they get its
            // default.
            add(
                MelteNorStatusDetailsItemCell(
                    MelteNorInfoViewState(
                        ResourceText.ResIdText(
                            R.string.corp_action_cancel_commission_title
                        ),
                        ResourceText.PlainText(
                            screen.params.cancellationCommission
                        ),
                        if (screen.params.isCancellationCommissionHintVisible) {
                            ResourceText.ResIdText(R.string.corp_action_commission_hint)
                        } else {
                            null
                        },
                        false
                    )
                )
            )
        }

        // Replaces everything the adapter held, so a recreated view does not show rows twice.
        adapter.replaceSections(statusItems)

        // Clicks on the portfolio button are throttled and go to a RouteClickListener built from
        // this fragment and the value 6.
        ClickListeners.setThrottledClickListener(
            RouteClickListener(
                this,
                6
            ),
            listBinding.portfolioButton
        )

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed; passing true enables it at once, so it takes over every system back press
        // while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The result is set before navigating back, so it is already stored under
                    // "participate_result" when a listener on the parent fragment manager is
                    // started again.
                    parentFragmentManager.setFragmentResult(
                        "participate_result",
                        bundleOf("participate_result" to ParticipateResult.FINISHED)
                    )
                    CommonUtils2.goBack(findParentConveyRouter())
                }
            })
    }
}
