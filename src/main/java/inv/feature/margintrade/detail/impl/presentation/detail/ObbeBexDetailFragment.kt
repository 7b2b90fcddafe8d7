/*
 * Shows margin-trading agreement details and switches the screen among loading shimmers, an
 * agreement carousel with filter chips and parameter cells, a survey prompt, an empty state and an
 * error view. onCreate asks the view model for data once, and onViewCreated sets up the router,
 * title, listeners and the carousel. It then collects the view model state and redraws every
 * section on each emission. User actions such as chip changes, carousel swipes, retry, the survey
 * and tutorial buttons, and info icons all go back into the view model. The adapter and the chip
 * listener are shared between setup and rendering, and the listener is detached while chips are
 * checked from code.
 */
package inv.feature.margintrade.detail.impl.presentation.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper

import analyticsmapping.toCallType
import app.bundle.BundleCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import app.dependency.DependencyProvider
import detailbinding.MarginTradeDetailFragmentBinding
import content.DetailContent as ContentState
import formatting.formatValue
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.cell.DesignPropertyCell
import inv.feature.obbebex.detail.api.presentation.ObbeBexDetailParameterScreen
import inv.feature.obbebex.detail.api.presentation.ObbeBexDetailScreen
import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin
import inv.feature.obbebex.detail.impl.analytics.ObbeBexDetailAnalyticsPlugin.FilterType
import inv.feature.obbebex.detail.impl.di.ObbeBexDetailFeatureImpl
import inv.feature.margintrade.detail.impl.domain.model.MarginStatus
import inv.feature.margintrade.detail.impl.domain.model.detail.MarginStatusSelected
import inv.feature.margintrade.detail.impl.presentation.cells.ObbeBexAgreementCell
import inv.feature.obbebex.detail.impl.presentation.shimmers.ObbeBexAgreementShimmerCell
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.di.module.DiModule
import navigation.NavigationTarget
import navigation.DetailNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.AccountSelectionListener
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.showDialog
import app.clicks2.ViewBindingDelegate as FragmentViewBindingDelegate
import viewkit.throttledClickListener

/**
 * Also a DependencyProvider, so the module it lists backs the scope that the lazy properties and
 * onViewCreated resolve from.
 */
class ObbeBexDetailFragment : BaseScopeFragment(R.layout.margin_trade_detail_fragment), DependencyProvider {

    /**
     * Binds views from the inflated layout, so it is only read from onViewCreated and from the
     * listeners and collector that method registers.
     */
    private val binding by FragmentViewBindingDelegate(MarginTradeDetailFragmentBinding::bind)

    /**
     * Koin's viewModel delegate stores the instance in the fragment's ViewModelStore, so it
     * outlives view recreation and configuration changes.
     */
    internal val viewModel: ObbeBexDetailViewModel by viewModel()

    /**
     * NONE mode skips locking, so the value must only be read from one thread, which here is the
     * main thread.
     */
    private val screen: ObbeBexDetailScreen by lazy(LazyThreadSafetyMode.NONE) {
        // The fragment must be created with a ObbeBexDetailScreen under "convey_screen".
        // Without it, the first access throws.
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ObbeBexDetailScreen::class.java))
    }

    /**
     * Resolved on first use from the scope built from the dependencies list. It is first used by
     * swipe, show and top-up events.
     */
    private val analyticsPlugin: ObbeBexDetailAnalyticsPlugin by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<ObbeBexDetailAnalyticsPlugin>(ObbeBexDetailAnalyticsPlugin::class, null, null)
    }

    /**
     * Passed unchanged into every ObbeBexAgreementCell built from the loaded agreements.
     */
    private val navigationTarget: NavigationTarget by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<NavigationTarget>(NavigationTarget::class, null, null)
    }

    /**
     * One adapter serves the carousel, the loading shimmer cells and the swipe listener's position
     * lookup.
     */
    private val accountsAdapter = CellAdapter()
    /**
     * The status starts as ALL and becomes WITH_MARGIN_CALL only when the chip with id
     * accounts_margin_call_chip exists in the group and is checked. A missing chip (null) leaves
     * ALL.
     */
    private val chipListener = ChipGroup.OnCheckedStateChangeListener { group, _ ->
        var status = MarginStatusSelected.ALL
        group.findViewById<Chip>(R.id.accounts_margin_call_chip)?.let {
            if (it.isChecked) {
                status = MarginStatusSelected.WITH_MARGIN_CALL
            }
        }
        viewModel.setSelectedStatus(status)
    }

    /**
     * The only module this provider lists, ObbeBexDetailFeatureImpl.
     */
    override val dependencies: List<DiModule>
        get() = listOf(ObbeBexDetailFeatureImpl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so recreating the view from the back stack
        // does not reload. Reloads come only from the error view's retry button.
        viewModel.getData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reassigned on every view creation, so the navigator always routes through the router
        // found among this view's parents.
        scope.get<DetailNavigator>().router = findConveyRouterInParents()

        with(viewModel) {
            // The initial title is the agreement from the screen arguments. It is replaced by the
            // swiped agreement's id later on.
            titleState.value = screen.agreement
        }

        binding.apply {

            toolbar.setNavigationOnClickListener {
                findConveyRouterInParents().goBack()
            }

            with(chipsGroup) {
                // The listener is attached before any state is drawn. The rendering code detaches
                // and reattaches it around programmatic checks.
                rootView.setOnCheckedStateChangeListener(chipListener)
            }

            accounts.run {
                adapter = accountsAdapter
                // A horizontal list plus PagerSnapHelper makes the carousel stop on one agreement
                // card at a time, and pageIndicator follows that scroll.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val snapHelper = PagerSnapHelper()
                snapHelper.attachToRecyclerView(this)
                pageIndicator.setRecyclerView(this)
                // AccountSelectionListener uses the snap helper to report the position of the card
                // that settled into view.
                addOnScrollListener(AccountSelectionListener(snapHelper) { position ->
                    with(accountsAdapter) {
                        // Shimmer cells are not ObbeBexAgreementCell, so the safe cast gives null
                        // during loading and skips both analytics and the title update.
                        val item = getItemAt(position) as? ObbeBexAgreementCell
                        item?.let {
                            analyticsPlugin.onDetailsSwipe(
                                callType = it.item.status.toCallType(),
                                filterType = when (it.selectedStatus) {
                                    // Any selected status other than ALL is reported as
                                    // FilterType.REQUIREMENT. The top-up callback uses the same
                                    // mapping.
                                    MarginStatusSelected.ALL -> FilterType.ALL
                                    else -> FilterType.REQUIREMENT
                                }
                            )
                            // Example: swiping to an agreement whose id.id is "A2" makes the title
                            // "A2".
                            viewModel.titleState.value = it.item.id.id
                        }
                    }
                })
            }

            surveyNotPassed.run {
                // Both buttons use the throttled listener, so rapid repeated taps do not open the
                // survey or tutorial several times.
                throttledClickListener({
                    viewModel.showSurvey()
                }, startSurveyButton)
                throttledClickListener({
                    viewModel.showTutorial()
                }, tutorialButton)
            }

            error.setButtonOnClickListener {
                // Retry repeats the same load that onCreate starts.
                viewModel.getData()
            }
        }

        // The collector runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and never touches a binding without a view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { result ->
                val resultValue = result.value
                // The loading branch and the success branch below are separate ifs, not else-if,
                // so each emission is checked against both.
                if (resultValue is LoadResult.Loading) {
                    with(binding) {
                        detailShimmer.placeholder.visibility = View.VISIBLE
                        accountsShimmer.container.visibility = View.VISIBLE
                        // Adds two placeholder cards for the carousel while loading.
                        accountsAdapter.addSections(listOf(ObbeBexAgreementShimmerCell(), ObbeBexAgreementShimmerCell()))
                        detail.root.visibility = View.GONE
                        chipsGroup.rootView.visibility = View.GONE
                        surveyNotPassed.root.visibility = View.GONE
                        noAgreements.root.visibility = View.GONE
                        error.visibility = View.GONE
                    }
                }
                // The cast throws ClassCastException if a successful result holds anything other
                // than a ContentState.
                if (result.isSuccess) {
                    val data = resultValue as ContentState
                    // Fires on every successful emission, including ones that follow a chip change
                    // or a retry.
                    analyticsPlugin.onShow()
                    when (data) {
                        is ContentState.Success -> {
                            binding.error.setVisibility(View.GONE)
                            // Agreements are drawn only once the survey is passed. Otherwise the
                            // else branch shows only the survey prompt.
                            if (data.agreements.surveyPassed) {
                                binding.apply {
                                    accountsShimmer.container.visibility = View.GONE
                                    chipsGroup.rootView.visibility = View.VISIBLE
                                    surveyNotPassed.root.visibility = View.GONE
                                    // The filter chips stay visible only when there are agreements
                                    // to filter.
                                    chipsGroup.rootView.visibility = if (data.agreementsAreNotEmpty) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                    with(chipsGroup) {
                                        // Detaching first stops the programmatic isChecked below
                                        // from firing chipListener and sending the same status
                                        // back to setSelectedStatus.
                                        rootView.setOnCheckedStateChangeListener(null)
                                        when (data.marginStatusSelected) {
                                            MarginStatusSelected.ALL -> captionView.isChecked = true
                                            else -> titleView.isChecked = true
                                        }
                                        rootView.setOnCheckedStateChangeListener(chipListener)
                                    }

                                    val agreement = data.agreements
                                    if (agreement.agreements.isNotEmpty()) {
                                        noAgreements.root.visibility = View.GONE
                                        // Each agreement becomes a card carrying the current
                                        // filter, the navigation target, a callback that opens a
                                        // parameter dialog and a top-up callback. detectMoves lets
                                        // the diff animate reordered cards.
                                        accountsAdapter.updateSections(
                                            agreement.agreements.asSequence().map { item ->
                                                ObbeBexAgreementCell(
                                                    item = item,
                                                    selectedStatus = data.marginStatusSelected,
                                                    navigationTarget,
                                                    { title, text ->
                                                        findConveyRouterInParents()
                                                            .showDialog(ObbeBexDetailParameterScreen(title, text))
                                                    },
                                                    { baseUrl, agreementId, currency, amount ->
                                                        analyticsPlugin.onTopUpClick(
                                                            callType = item.status.toCallType(),
                                                            filterType = when (data.marginStatusSelected) {
                                                                MarginStatusSelected.ALL -> FilterType.ALL
                                                                else -> FilterType.REQUIREMENT
                                                            }
                                                        )
                                                        // baseUrl is concatenated with no separator, so it
                                                        // must already end with "?" or "&". Example: baseUrl
                                                        // "B?", agreement "A1" and currency "USD" give
                                                        // "B?from=SI2ObbeBexDetails&agreement=A1&exchangeMarket=FOND&currency=USD".
                                                        val url = "${baseUrl}from=SI2ObbeBexDetails" +
                                                            "&agreement=$agreementId&exchangeMarket=FOND&currency=$currency"
                                                        // paymentAmount is appended only for a non-null
                                                        // amount. Example: amount 150 adds
                                                        // "&paymentAmount=150", and null leaves the URL
                                                        // unchanged.
                                                        val result = if (amount != null) {
                                                            "$url&paymentAmount=$amount"
                                                        } else {
                                                            url
                                                        }
                                                        openUrl(result)
                                                    }
                                                )
                                            }.toList(),
                                            detectMoves = true
                                        )

                                        // Selected agreement's position, or the first one when it is not in the list
                                        val indexOfSelectedAccount = agreement.agreements.indexOfFirst {
                                            // Example: for agreements [A, B, C], a selected "B"
                                            // gives 1, while an unmatched "Z" gives -1, which is
                                            // raised to 0.
                                            it.id.id == data.selectedAgreement
                                        }.coerceAtLeast(0)
                                        accounts.scrollToPosition(indexOfSelectedAccount)
                                        // When details are empty, the detail shimmer and detail
                                        // section keep whatever visibility they had before.
                                        if (data.detailsAreNotEmpty) {
                                            detailShimmer.placeholder.visibility = View.GONE
                                            detail.root.visibility = View.VISIBLE
                                            data.detailModel?.let {
                                                // An UNKNOWN status shows the error label and fills
                                                // every cell with the placeholder text instead of
                                                // numbers.
                                                if (it.status == MarginStatus.UNKNOWN) {
                                                    unknownStatusError.visibility = View.VISIBLE
                                                    setDefaultValues()
                                                } else {
                                                    unknownStatusError.visibility = View.GONE
                                                    it.parameters.let { par ->
                                                        val currency = par.currency
                                                        val portfolioValue = par.portfolioValue.value
                                                        val fundsLevel = par.fundsLevel.value
                                                        val initialMargin = par.initMargin.value
                                                        val minimalMargin = par.minMargin.value
                                                        val k1 = par.rvc1.value
                                                        val k2 = par.rvc2.value

                                                        // All six values must be present. If any one is
                                                        // null, every cell falls back to the placeholder and
                                                        // the error label shows, so a partial set is never
                                                        // displayed.
                                                        if (portfolioValue !== null &&
                                                            fundsLevel !== null &&
                                                            initialMargin !== null &&
                                                            minimalMargin !== null &&
                                                            k1 !== null && k2 !== null
                                                        ) {
                                                            detail.apply {
                                                                thirdCell.setCellText(portfolioValue.formatValue(currency))
                                                                // fundsLevel is shown as given, without the currency
                                                                // formatting that the other five values get.
                                                                buttonView.setCellText(fundsLevel)
                                                                firstCell.setCellText(initialMargin.formatValue(currency))
                                                                secondCell.setCellText(minimalMargin.formatValue(currency))
                                                                fourthCell.setCellText(k1.formatValue(currency))
                                                                barrier.setCellText(k2.formatValue(currency))
                                                                // Each cell gets an info icon only if its parameter
                                                                // has both a hint title and a hint text (see
                                                                // bindInfoLink).
                                                                thirdCell.bindInfoLink(par.portfolioValue.hintTitle, par.portfolioValue.hintText)
                                                                buttonView.bindInfoLink(par.fundsLevel.hintTitle, par.fundsLevel.hintText)
                                                                firstCell.bindInfoLink(par.initMargin.hintTitle, par.initMargin.hintText)
                                                                secondCell.bindInfoLink(par.minMargin.hintTitle, par.minMargin.hintText)
                                                                fourthCell.bindInfoLink(par.rvc1.hintTitle, par.rvc1.hintText)
                                                                barrier.bindInfoLink(par.rvc2.hintTitle, par.rvc2.hintText)
                                                            }
                                                        } else {
                                                            unknownStatusError.visibility = View.VISIBLE
                                                            setDefaultValues()
                                                        }
                                                    }
                                                }
                                            } ?: run {
                                                // With no detail model, the cells show placeholders
                                                // but, unlike the UNKNOWN case, the error label is
                                                // hidden.
                                                unknownStatusError.visibility = View.GONE
                                                setDefaultValues()
                                            }
                                        }
                                    } else {
                                        // No agreements clears the carousel and shows the empty
                                        // state. The chips were already hidden because
                                        // agreementsAreNotEmpty is false.
                                        detailShimmer.placeholder.visibility = View.GONE
                                        accountsAdapter.clearSections()
                                        detail.root.visibility = View.GONE
                                        noAgreements.root.visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                binding.apply {
                                    // Survey not passed hides the shimmers, carousel cards,
                                    // details, chips and empty state, leaving only the survey
                                    // prompt.
                                    detailShimmer.placeholder.visibility = View.GONE
                                    accountsShimmer.container.visibility = View.GONE
                                    accountsAdapter.clearSections()
                                    detail.root.visibility = View.GONE
                                    chipsGroup.rootView.visibility = View.GONE
                                    surveyNotPassed.root.visibility = View.VISIBLE
                                    noAgreements.root.visibility = View.GONE
                                }
                            }
                        }
                        is ContentState.Error -> {
                            // Every content section is hidden and the carousel is emptied before
                            // the error view is shown.
                            binding.apply {
                                detailShimmer.placeholder.visibility = View.GONE
                                accountsShimmer.container.visibility = View.GONE
                                accountsAdapter.clearSections()
                                detail.root.visibility = View.GONE
                                chipsGroup.rootView.visibility = View.GONE
                                surveyNotPassed.root.visibility = View.GONE
                                noAgreements.root.visibility = View.GONE

                                binding.error.apply {
                                    visibility = View.VISIBLE
                                    // Only ServerError and SocketError set an icon, texts and a
                                    // retry button. Any other Error subtype just makes the view
                                    // visible with whatever it last showed.
                                    when (data) {
                                        is ContentState.Error.ServerError -> {
                                            setIcon(R.drawable.ds_ill_256_not_found)
                                            title = getString(R.string.margin_trade_detail_server_error_title)
                                            subTitle = getString(R.string.margin_trade_detail_server_error_text)
                                            setButtonVisible(true)
                                            buttonText = getString(R.string.margin_trade_detail_server_error_retry_btn_title)
                                        }
                                        is ContentState.Error.SocketError -> {
                                            setIcon(R.drawable.ds_ill_256_construction_site)
                                            title = getString(R.string.margin_trade_detail_socket_error_title)
                                            subTitle = getString(R.string.margin_trade_detail_socket_error_text)
                                            setButtonVisible(true)
                                            buttonText = getString(R.string.margin_trade_detail_socket_error_retry_btn_title)
                                        }
                                        else -> Unit
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null textStr falls back to default, which is an empty string unless the caller passes one.
     */
    private fun DesignPropertyCell.setCellText(textStr: String? = null, default: String = "") {
        this.setPropertyText(textStr ?: default)
    }

    /**
     * Writes the same placeholder string into all six detail cells and leaves their info icons and
     * click listeners as last bound. The context is taken from the accounts list view.
     */
    private fun setDefaultValues() {
        val defaultValue = binding.accounts.context.getString(R.string.margin_trade_detail_default_value)
        binding.detail.apply {
            thirdCell.setCellText(default = defaultValue)
            buttonView.setCellText(default = defaultValue)
            firstCell.setCellText(default = defaultValue)
            secondCell.setCellText(default = defaultValue)
            fourthCell.setCellText(default = defaultValue)
            barrier.setCellText(default = defaultValue)
        }
    }

    /**
     * Both hint strings must be non-null for the icon to show and for a tap to call showHint.
     * Example: a title with a null text hides the icon and removes the listener, so a hint bound
     * earlier cannot open.
     */
    private fun DesignPropertyCell.bindInfoLink(hintTitle: String?, hintText: String?) {
        if (hintTitle != null && hintText != null) {
            setInfoIconVisible(true)
            throttledClickListener({
                viewModel.showHint(hintTitle, hintText)
            }, this)
        } else {
            setInfoIconVisible(false)
            setOnClickListener(null)
        }
    }
}
