/*
 * Displays the result of an order taken from the fragment's "convey_screen" argument, which
 * carries an IboOrderState and the order details. In onViewCreated it styles the collapsing header
 * according to whether the state is Success or Rejected and fills the list with a header cell
 * followed by six label/value rows. It also attaches throttled listeners to both buttons, reports
 * the shown result to analytics and registers a back callback. The screen argument and the two
 * scope-resolved helpers are all read lazily, on first use inside onViewCreated.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.order.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.os.BundleCompat
import app.clicks.DispatchingClickListener
import app.clicks.RouteClickListener
import app.dependency.DependencyProvider as AgreementSlices
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.icons.BadgeType
import app.ui.binding7.IboOrderResultFragmentBinding
import inv.feature.dcm.initial.info.impl.di.DcmInitialInfoFeatureImpl
import inv.feature.dcm.initial.info.impl.presentation.actual.order.cell.OrderResultCell
import inv.feature.dcm.initial.info.impl.presentation.actual.order.models.IboOrderState
import inv.feature.dcm.initial.info.impl.presentation.actual.order.screens.IboOrderResultScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.order.viewmodels.IboOrderViewModel
import inv.requkler.RequklerAdapter as CellAdapter
import locale.AppLocale
import app.money2.Money
import app.money2.format
import app.currency3.UiHelpers
import org.koin.androidx.viewmodel.ext.android.viewModel
import ibo.presentation.OrderHeaderBuilder
import ibo.presentation.OrderResultHeaderConverter
import ibo.presentation.ResourcesAndMapper
import ru.melrano.investor.R
import app.clicks2.ClickListeners
import app.clicks2.ViewBindingDelegate
import kotlin.reflect.KProperty

internal class IboOrderResultFragment : BaseScopeFragment(R.layout.ibo_order_result_fragment),
                                        AgreementSlices {

    override val dependencies = listOf(DcmInitialInfoFeatureImpl)

    private val binding by ViewBindingDelegate(IboOrderResultFragmentBinding::bind)

    /**
     * requireArguments throws if the fragment has no arguments, and requireNotNull throws if the
     * key is absent or does not hold an IboOrderResultScreen. NONE skips synchronization, so this
     * must be read from one thread only, as onViewCreated does.
     */
    private val screen: IboOrderResultScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", IboOrderResultScreen::class.java)
        )
    }

    private val viewModel: IboOrderViewModel by viewModel()

    /**
     * Created once per fragment rather than once per view, so the same adapter instance outlives
     * view recreation and is attached again to each new RecyclerView.
     */
    private val adapter = CellAdapter()

    /**
     * Lazy so that scope is first touched in onViewCreated, not while the fragment is being
     * constructed.
     */
    private val orderResultPresenter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<OrderHeaderBuilder>()
    }

    private val orderResultItemsMapper by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ResourcesAndMapper>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = binding.header
        // This is an expression with no else branch, so it compiles only while these two cases
        // cover every IboOrderState. Success gets the CLOCK badge on a neutral background, and
        // Rejected gets the DEFAULT badge on an error background.
        val viewState = when (screen.orderResult) {
            is IboOrderState.Success -> orderResultPresenter.buildOrderHeader(
                screen.orderDetails,
                BadgeType.CLOCK,
                orderResultPresenter.resources.getString(R.string.ibo_order_result_success),
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_NEUTRAL
            )
            is IboOrderState.Rejected -> orderResultPresenter.buildOrderHeader(
                screen.orderDetails,
                BadgeType.DEFAULT,
                orderResultPresenter.resources.getString(R.string.ibo_order_result_reject),
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_STATUS_ERROR
            )
        }
        header.loadLogo(
            viewState.logoUrl,
            viewState.shortName,
        )
        header.setLogoBadge(viewState.badgeType)
        header.setBackgroundStyle(viewState.backgroundStyle, false)
        header.setCollapsingBadgeText("")
        header.setCollapsingTitleText(viewState.title)
        header.setCollapsingTopSubtitleText(viewState.topSubTitle)
        header.setCollapsingBottomSubtitleText(viewState.bottomSubTitle)

        // The toolbar reuses the header's title but shows shortName as its subtitle, while the
        // expanded header shows both subtitle fields.
        header.setToolbarTitleText(viewState.title)
        header.setToolbarSubtitleText(viewState.shortName)
        // No navigation icon is shown, so the screen is left through the buttons or the back
        // callback registered at the end.
        header.setNavigationIcon(null)

        val recyclerView = binding.recyclerview
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setDetachableAdapter(adapter)
        // Order matters: the status header cell comes first, then price, coupon rate, date,
        // commission, agreement number and total amount.
        val orderResultCells = buildList {
            add(OrderResultHeaderConverter.toHeaderCell(screen.orderResult))
            val orderDetails = screen.orderDetails
            val resourceProvider = orderResultItemsMapper.resources
            val numberFormatter = orderResultItemsMapper.mapper
            addAll(
                buildList {
                    // Both percent rows are formatted with the current AppLocale.locale, so
                    // separators follow the app locale rather than fixed formatting.
                    add(
                        OrderResultCell(
                            resourceProvider.getString(R.string.ibo_order_price),
                            numberFormatter.formatPercent(orderDetails.details.priceDetails.inPercent, AppLocale.locale),
                            true
                        )
                    )
                    add(
                        OrderResultCell(
                            resourceProvider.getString(R.string.ibo_order_coupon_rate, ""),
                            numberFormatter.formatPercent(orderDetails.couponRate, AppLocale.locale),
                            true
                        )
                    )
                    val details = orderDetails.details
                    add(
                        OrderResultCell(
                            resourceProvider.getString(R.string.ibo_order_date, ""),
                            details.orderRegistrationStartDate,
                            true
                        )
                    )
                    // One payment currency code is shared by the commission and total rows, so
                    // both amounts are shown in the same currency.
                    val currency = details.paymentCurrencyCode
                    val commission = orderDetails.commission
                    // A missing commission is shown as a text placeholder instead of an amount
                    val commissionText = if (commission == null) {
                        resourceProvider.getString(R.string.ibo_order_commission_unknown, "")
                    } else {
                        Money(commission, currency).format(0, 3)
                    }
                    add(
                        OrderResultCell(
                            resourceProvider.getString(R.string.ibo_order_commission, ""),
                            commissionText,
                            true
                        )
                    )
                    add(
                        OrderResultCell(
                            resourceProvider.getString(R.string.ibo_order_agreement_number, ""),
                            orderDetails.clientAccount,
                            true
                        )
                    )
                    // This is the only row that passes false as the third argument; every row
                    // above it passes true.
                    add(
                        OrderResultCell(
                            resourceProvider.getString(R.string.ibo_order_total_amount, ""),
                            Money(orderDetails.totalAmount, currency).format(0, 3),
                            false
                        )
                    )
                }
            )
        }
        // Passes all seven cells to the adapter in one call.
        adapter.replaceSections(orderResultCells)

        val buttonFirst: Button = binding.buttonFirst
        // Both buttons are wrapped by the throttled setter, which limits how often rapid repeated
        // taps reach the listener.
        ClickListeners.setThrottledClickListener(
            RouteClickListener(this, 12),
            buttonFirst
        )

        val buttonSecond: Button = binding.buttonSecond
        ClickListeners.setThrottledClickListener(
            DispatchingClickListener(this, 15),
            buttonSecond
        )

        // Sends the order's isin with true for Success and false for Rejected. This runs on every
        // onViewCreated, so a recreated view reports the result again.
        when (screen.orderResult) {
            is IboOrderState.Success -> viewModel.analytics.trackResultShown(screen.orderDetails.details.isin, true)
            is IboOrderState.Rejected -> viewModel.analytics.trackResultShown(screen.orderDetails.details.isin, false)
        }
        // Tied to the view's lifecycle, so the callback is dropped when the view is destroyed and
        // a recreated view does not add another one.
        UiHelpers.addBackCallback(requireActivity().onBackPressedDispatcher, viewLifecycleOwner) {
            UiHelpers.openStack101(this@IboOrderResultFragment)
        }
    }

    companion object {
        /** The delegated properties: binding, screen, viewModel, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(IboOrderResultFragment::binding, IboOrderResultFragment::screen, IboOrderResultFragment::viewModel)
    }
}
