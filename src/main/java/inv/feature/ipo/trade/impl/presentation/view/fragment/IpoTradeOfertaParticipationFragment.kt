/*
 * Shows the screen for taking part in an IPO offer: a RecyclerView of five sections fed by one
 * CellAdapter, plus a button that places the order. Four section delegates are attached at
 * construction and each fills its own HeaderedItemList; the placeholder section gets no delegate
 * here. onViewCreated wires the adapter, insets, keyboard dismissal and LiveData observers, then
 * asks the view model to load participation info for the details carried in the screen arguments.
 * Order outcomes arrive through the result LiveData and lead forward to a success or an error
 * result screen.
 */
package inv.feature.ipo.trade.impl.presentation.view.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.bundle.BundleCompat
import app.cells.HeaderedItemList
import app.clicks2.ViewBindingDelegate
import app.feature.DependencyProvider
import app.feature.FormatSettings
import app.result2.LoadResult
import app.snackbar.Snackbar
import ui.common.ThemeAttrs
import inv.convey.screen.FragmentScreen
import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.setTouchListener
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.trade.api.presentation.navigation.IpoTradeOfertaScreen
import inv.feature.ipo.trade.impl.databinding.IpoTradeOfertaFragmentLayoutBinding
import inv.feature.ipo.trade.impl.di.IpoTradeFeatureImpl
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeOfertaErrorResultScreen
import inv.feature.ipo.trade.impl.presentation.navigation.IpoTradeOfertaResultScreen
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaAccountSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaErrorBannerSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaInputSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeOfertaResultSectionFragmentDelegate
import inv.feature.ipo.trade.impl.presentation.viewmodel.IpoTradeOfertaViewModel
import inv.requkler.CellAdapter
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import unnamed.CommonUtils2
import app.cells.BindableItem
import inv.coreui.extensions.openUrlSafely
import inv.feature.ipo.trade.impl.presentation.view.cell.IpoTradeOfertaBannerCell
import ipo.trade.state.IpoTradeOfertaResultViewState
import kotlin.reflect.KProperty

class IpoTradeOfertaParticipationFragment(layoutRes: Int) : BaseScopeFragment(layoutRes), DependencyProvider, FormatSettings {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one supplies
     * the layout to the primary constructor.
     */
    constructor() : this(R.layout.ipo_trade_oferta_fragment_layout)

    override val dependencies: List<IpoTradeFeatureImpl> = listOf(IpoTradeFeatureImpl)

    internal val binding: IpoTradeOfertaFragmentLayoutBinding by ViewBindingDelegate(IpoTradeOfertaFragmentLayoutBinding::bind)

    /**
     * Read lazily because arguments exist only after the fragment is created; requireNotNull
     * throws if the bundle has no IpoTradeOfertaScreen under "convey_screen".
     * LazyThreadSafetyMode.NONE skips locking, so this must only be read from the main thread.
     * Because the parcelable is read as IpoTradeOfertaScreen, the later casts from FragmentScreen
     * hold.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoTradeOfertaScreen::class.java))
    }

    private val viewModel: IpoTradeOfertaViewModel by viewModel()

    /**
     * Created with the fragment rather than the view, so the same adapter and its sections are
     * attached again to each new RecyclerView in onViewCreated.
     */
    internal val adapter: CellAdapter = CellAdapter()

    /**
     * The sections are fields so that the delegates built in init and the adapter list built in
     * onViewCreated share the same instances; the list order there sets the on-screen order.
     */
    private val accountSection: HeaderedItemList = HeaderedItemList()
    private val inputSection: HeaderedItemList = HeaderedItemList()
    private val resultSection: HeaderedItemList = HeaderedItemList()
    private val errorBannerSection: HeaderedItemList = HeaderedItemList()
    private val placeholderSection: HeaderedItemList = HeaderedItemList()

    init {
        // Runs during construction, when no view or binding exists yet; each delegate receives the
        // fragment and its own section.
        attachDelegates(
            IpoTradeOfertaAccountSectionFragmentDelegate(this, accountSection),
            IpoTradeOfertaInputSectionFragmentDelegate(this, inputSection),
            IpoTradeOfertaResultSectionFragmentDelegate(this, resultSection),
            IpoTradeOfertaErrorBannerSectionFragmentDelegate(this, errorBannerSection),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            recyclerView.adapter = adapter
            adapter.replaceSections(
                listOf(
                    accountSection,
                    inputSection,
                    resultSection,
                    errorBannerSection,
                    placeholderSection
                )
            )

            // The loading overlay starts hidden and is shown only when a Loading result arrives;
            // nothing in this file hides it again.
            loadingView.root.visibility = View.GONE

            // Routes the toolbar arrow through the dispatcher so registered back callbacks run
            // just as for the system back.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            // Sends the same details that were used for loading; whether the button can be pressed
            // is driven by commissionLoaded below.
            button.setOnClickListener { viewModel.createOrder((screenData as IpoTradeOfertaScreen).details) }

            // Pads the root by the bottom system-bar inset so content is not drawn under the
            // navigation bar, and returns the insets unconsumed so children still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
                v.updatePadding(
                    bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                windowInsets
            }

            // Hides the keyboard when the user taps outside the focused input
            setTouchListener {
                // Only ACTION_DOWN is checked, so one tap is handled once. Raw coordinates are
                // screen-based, like the rect from getGlobalVisibleRect; for a field spanning y
                // 400 to 480 on screen, a tap at rawY 900 is outside, so focus is cleared and the
                // keyboard hidden.
                if (it.action == MotionEvent.ACTION_DOWN) {
                    val v = requireActivity().currentFocus
                    if (v is EditText) {
                        val outRect = Rect()
                        v.getGlobalVisibleRect(outRect)
                        if (!outRect.contains(it.rawX.toInt(), it.rawY.toInt()) && v.hasFocus()) {
                            v.clearFocus()
                            v.context?.let { context ->
                                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.hideSoftInputFromWindow(v.windowToken, 0)
                            }
                        }
                    }
                }
            }

            viewModel.commissionLoaded.observe(viewLifecycleOwner) {
                // The button is enabled only while the view model reports the commission as
                // loaded, so no order can be sent before it.
                button.isEnabled = it
            }

            // Null hints are ignored; each non-null message shows a snackbar with a warning-tinted
            // icon, and the !! throws if the icon drawable cannot be loaded.
            viewModel.errorMessage.observe(viewLifecycleOwner) { hint ->
                hint?.let {
                    val context = requireContext()
                    val drawable = CommonUtils2.tintDrawable(
                        ContextCompat.getDrawable(context, R.drawable.ds_ic_36_round_speech_bubble_exclamation)!!,
                        ThemeAttrs.resolveColor(R.attr.ds_iconWarning, context)
                    )
                    Snackbar.make(9, this@IpoTradeOfertaParticipationFragment.view, hint)
                        .apply {
                            duration = 0
                            setIcon(drawable)
                        }.show()
                }
            }

            // Each emission goes through three separate checks: Loading shows the overlay, success
            // navigates to the result screen, Failure navigates to the error screen; a null result
            // matches none of them.
            viewModel.result.observe(viewLifecycleOwner) { result ->
                val details = (screenData as IpoTradeOfertaScreen).details

                if (result?.value is LoadResult.Loading) {
                    loadingView.root.visibility = View.VISIBLE
                }

                if (result?.isSuccess == true) {
                    // The success value is cast to IpoTradeOfertaResultViewState, so any other
                    // value type would throw ClassCastException here.
                    val state = result.value as IpoTradeOfertaResultViewState
                    // Combines offer data from the screen details with order data from the state;
                    // a missing logo URL becomes an empty string.
                    val screen = IpoTradeOfertaResultScreen(
                        details.name,
                        details.logoUrl.orEmpty(),
                        true,
                        state.status.statusType,
                        state.status.statusName,
                        details.shortName,
                        pieces = state.pieces,
                        state.status.statusDescription,
                        state.totalAmount,
                        commission = state.commission,
                        price = state.price,
                        state.currencyCode,
                        details.endOrderPlacement,
                        account = state.account
                    )
                    // Finds the router by searching the parent fragments and pushes the result
                    // screen onto it.
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(this@IpoTradeOfertaParticipationFragment), screen)
                }

                if (result?.value is LoadResult.Failure) {
                    // Built only from resources, so the error screen carries no detail from the
                    // failure itself.
                    val screen = IpoTradeOfertaErrorResultScreen(
                        R.drawable.ds_ill_256_construction_site,
                        getString(R.string.ipo_trade_oferta_participation_toolbar_text),
                        getString(R.string.ipo_trade_result_error_title),
                        getString(R.string.ipo_trade_result_error_description),
                        buttonText = getString(R.string.ipo_trade_oferta_to_portfolio),
                    )
                    CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(this@IpoTradeOfertaParticipationFragment), screen)
                }
            }

            // Runs on every view creation, so a recreated view loads the participation info again.
            viewModel.loadParticipationInfo((screenData as IpoTradeOfertaScreen).details)
        }
    }

    /** The warning banner's action opens the top-up link of the selected agreement. */
    internal fun onClick(cell: BindableItem<*>) {
        // Clicks on any other cell type are ignored.
        if (cell is IpoTradeOfertaBannerCell) openUrlSafely(viewModel.buildUrl())
    }

    /**
     * Digit grouping is turned off; the overrides below return null for max digits, decimal
     * digits, zero trimming and currency display.
     */
    override fun isGroupingUsed(): Boolean = false

    override fun getMaxDigits(): Int? = null

    override fun getDecimalDigits(): Int? = null

    override fun getTrimZeros(): Boolean? = null

    override fun getShowCurrency(): Boolean? = null

    companion object {
        /** The delegated properties: binding, screenData, viewModel, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(IpoTradeOfertaParticipationFragment::binding, IpoTradeOfertaParticipationFragment::screenData, IpoTradeOfertaParticipationFragment::viewModel)
    }
}
