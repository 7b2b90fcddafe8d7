/*
 * Shows the details screen for one bond taken from the screen arguments, turning view model output
 * into list cells, a collapsing header and action buttons. When the view is created it asks the
 * view model to load details, then listens to a load-state flow for shimmer placeholders and
 * failures, and to LiveData streams for cells, header data and pre-check status. Failures replace
 * this screen with an error screen through the parent router. The cell adapter and its decorator
 * belong to the fragment instance and are reattached to each new view.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.fragments

import adapters.CellRegistrar
import agreement.AgreementCaptionListener
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.clicks.ScreenClickListener
import app.feature.FormatSettings as CurrencyFormatSettings
import contracts.DependencyProvider
import databinding.LegacyIboDetailsFragmentLayoutBinding
import app.clicks2.ViewBindingDelegate
import ibo.IboPreCheckState
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.appbar.ScrimState
import inv.design.components.icons.BadgeType
import inv.feature.dcm.initial.info.impl.domain.util.IboException
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.CompanyInfoShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.ItemShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells.TitleShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.navigation.LegacyIboDetailsFragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.screens.IboDetailsErrorScreen
import inv.feature.dcm.initial.info.impl.presentation.legacy.details.viewmodels.IboDetailsViewModel
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import ui.ibo.listeners.IboParticipationClickListener
import ui.ibo.listeners.QualificationClickListener
import ui.ibo.listeners.TestingClickListener
import di.meltenor.modules.MelteNorModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import unnamed.goBack
import common.replaceScreen
import unnamed.findConveyRouterInParents as requireConveyRouterInParents
import unnamed.showDialog
import ui.ViewModelScopes
import inv.feature.portfolio.agreements.presentation.navigation.PortfolioOpenAccountDialogScreen

/**
 * Экран детальной информации по ИБО.
 */
internal class IboDetailsFragment(
    layoutRes: Int = R.layout.legacy_ibo_details_fragment_layout,
) : BaseScopeFragment(layoutRes), CurrencyFormatSettings, DependencyProvider {

    /**
     * Supplies MelteNorModule through DependencyProvider; it is the only module listed.
     */
    override val dependencies = listOf(MelteNorModule)

    private val binding by ViewBindingDelegate(LegacyIboDetailsFragmentLayoutBinding::bind)

    /**
     * Resolved by the Koin viewModel delegate, so the same IboDetailsViewModel is reused across
     * view recreation while the fragment lives.
     */
    val viewModel by viewModel<IboDetailsViewModel>()

    /**
     * Number formatting for this screen hides the currency, turns digit grouping on and returns
     * null for zero trimming, decimal digits and max digits.
     */
    override fun getShowCurrency(): Boolean? = false

    override fun isGroupingUsed(): Boolean = true

    override fun getTrimZeros(): Boolean? = null

    override fun getDecimalDigits(): Int? = null

    override fun getMaxDigits(): Int? = null

    /**
     * Created once per fragment instance, so cells survive view recreation until replaced.
     */
    private val adapter = CellAdapter()

    // Screen arguments are stored in the fragment arguments under the "convey_screen" key
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        // Throws IllegalArgumentException if the arguments lack the parcelable; the unsynchronized
        // lazy assumes access only from the main thread.
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", LegacyIboDetailsFragmentScreen::class.java)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate, not onViewCreated, so the decorator is registered once per instance
        // even when the view is rebuilt.
        adapter.addDecorator(CellRegistrar(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning from the back stack triggers a fresh load.
        viewModel.loadDetails(screen.bondId)

        // True when ViewModelScopes.isTablet returns false.
        val isPadSize = !ViewModelScopes.isTablet(requireContext())
        val statusBarHandler = WindowInsetsControllerCompat(requireActivity().window, requireView())
        binding.header.apply {
            setBackgroundStyle(DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_2, true)
            addOnScrimStateChangeListener {
                when (it) {
                    // With the scrim on, status bar icons go light only when isPadSize is true; on
                    // a tablet they stay dark.
                    ScrimState.SCRIM_ON -> statusBarHandler.isAppearanceLightStatusBars = isPadSize
                    ScrimState.SCRIM_OFF -> statusBarHandler.isAppearanceLightStatusBars = false
                    else -> Unit
                }
            }
        }

        // Attaches the adapter that outlives the view to the current RecyclerView.
        setDetachableAdapter(binding.recyclerView, adapter)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view lifecycle scope, so collection stops when the view is
            // destroyed.
            viewModel.loadStateFlow.collect { data ->
                val value = data.value
                if (value is LoadResult.Loading) {
                    // The header stays in loading mode until the details observer clears it.
                    binding.header.setLoading(isLoading = true)

                    // Seven placeholder cells: a title, five items with differing flags and a
                    // company block, shown until the cells LiveData replaces them.
                    val shimmers = listOf(
                        TitleShimmerCell(),
                        ItemShimmerCell(true, false),
                        ItemShimmerCell(true, true),
                        ItemShimmerCell(true, false),
                        ItemShimmerCell(true, true),
                        ItemShimmerCell(false, false),
                        CompanyInfoShimmerCell(),
                    )
                    adapter.replaceSections(shimmers)
                }
                if (value is LoadResult.Failure) {
                    val throwable = value.throwable
                    // Resolved before branching, so every failure type is routed through the same
                    // parent router.
                    val router = requireConveyRouterInParents()

                    // For an IboException with errorTitle set and errorMessage null, the error
                    // screen gets that title and the generic loading-failed description.
                    val replaceScreen = if (throwable is IboException) {
                        val message = throwable.errorMessage
                            ?: getString(R.string.legacy_ibo_error_loading_failed_description)
                        val title = throwable.errorTitle
                            ?: getString(R.string.legacy_ibo_error_loading_failed_title)
                        IboDetailsErrorScreen(
                            title = title,
                            message,
                            R.drawable.ds_ill_256_not_found,
                            bondId = screen.bondId,
                        )
                    } else if (throwable is ConnectionUnavailableException) {
                        // Connection loss gets its own no-network texts and a no-wifi
                        // illustration.
                        IboDetailsErrorScreen(
                            title = getString(R.string.legacy_ibo_error_no_network_title),
                            getString(R.string.legacy_ibo_error_no_network_description),
                            R.drawable.ds_ill_256_no_wifi,
                            bondId = screen.bondId,
                        )
                    } else {
                        // Any other throwable falls back to the generic loading-failed texts.
                        IboDetailsErrorScreen(
                            title = getString(R.string.legacy_ibo_error_loading_failed_title),
                            getString(R.string.legacy_ibo_error_loading_failed_description),
                            R.drawable.ds_ill_256_not_found,
                            bondId = screen.bondId,
                        )
                    }
                    // Swaps this screen for the error screen rather than stacking it; bondId is
                    // passed along with it.
                    router.replaceScreen(replaceScreen)
                }
            }
        }

        // Each emission replaces all sections, including any shimmers still shown.
        viewModel.cells.observe(viewLifecycleOwner) { adapter.replaceSections(it) }

        viewModel.details.observe(viewLifecycleOwner) { details ->
            with(binding.header) {
                // Ends the loading state that the Loading branch turned on.
                setLoading(isLoading = false)
                setToolbarTitleText(details.title)
                // The subtitle is inserted into the legacy_ibo_order_series string for both the
                // toolbar and the collapsed header.
                setToolbarSubtitleText(getString(R.string.legacy_ibo_order_series, details.subtitle))
                setCollapsingTitleText(details.title)
                setCollapsingBottomSubtitleText(getString(R.string.legacy_ibo_order_series, details.subtitle))
                // Empty strings clear the top subtitle and badge text left from earlier states.
                setCollapsingTopSubtitleText("")
                setCollapsingBadgeText("")
                setLogo(details.logoUrl, details.title)
                // hasBadge selects BadgeType.DIFFICULT, otherwise DEFAULT.
                setLogoBadge(if (details.hasBadge) BadgeType.DIFFICULT else BadgeType.DEFAULT)
            }
        }

        viewModel.status.observe(viewLifecycleOwner) { status ->
            binding.participationButton.visibility = View.GONE
            // Both buttons are hidden first, so each status shows at most one of them.
            binding.agreementButton.visibility = View.GONE

            when (val pre = status.status) {
                // Passed shows the agreement button as an open-account prompt that opens
                // PortfolioOpenAccountDialogScreen.
                IboPreCheckState.Passed -> {
                    binding.agreementButton.apply {
                        visibility = View.VISIBLE

                        setTitleText(getString(R.string.legacy_ibo_details_button_accounts_required_description))
                        setButtonText(getString(R.string.legacy_ibo_details_button_open_account_button_text))
                        setOnButtonClickListener { requireConveyRouterInParents().showDialog(PortfolioOpenAccountDialogScreen) }
                    }
                }

                is IboPreCheckState.Allowed -> {
                    binding.agreementButton.apply {
                        visibility = View.VISIBLE

                        // Allowed reuses the same agreement button, but for participation.
                        setButtonText(R.string.legacy_ibo_details_button_participate)
                        val caption = getString(R.string.legacy_ibo_details_button_participate_caption)
                        // The caption link and the click listener both get pre.model, so they act
                        // on the same agreement data.
                        agreementCheckableField.setTitleWithLink(caption, AgreementCaptionListener(this, pre.model))
                        // The listener receives the fragment, the model, this button and
                        // pre.accountInfo.
                        setOnButtonClickListener(
                            IboParticipationClickListener(
                                this@IboDetailsFragment,
                                pre.model,
                                this,
                                pre.accountInfo,
                            )
                        )
                    }
                }

                is IboPreCheckState.QualificationRequired -> binding.participationButton.apply {
                    visibility = View.VISIBLE
                    // The listener gets the participation button and the whole
                    // QualificationRequired state.
                    setOnClickListener(QualificationClickListener(this, pre))
                }

                is IboPreCheckState.TestingRequired -> binding.participationButton.apply {
                    visibility = View.VISIBLE
                    // Same pattern as qualification, with a TestingClickListener for the
                    // TestingRequired state.
                    setOnClickListener(TestingClickListener(this, pre))
                }
            }
        }

        binding.header.setNavigationClickListener {
            // The router is looked up at click time, not cached from view creation.
            requireConveyRouterInParents().goBack()
        }
    }

    companion object {
        /** The delegated properties, as the shared click listeners read them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
