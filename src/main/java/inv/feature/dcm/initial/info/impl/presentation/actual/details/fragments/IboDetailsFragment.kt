/*
 * Shows the details screen for the id passed in the screen arguments. Creating the view starts the
 * load, then four streams drive the UI: the state flow handles loading placeholders and failures,
 * and the accounts, details and rating LiveData fill the cell list, the header and the bottom
 * action area. The cell adapter and the view binding are shared by all these observers. Any
 * failure replaces this screen with an error screen, so later emissions are not shown here.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.fragments

import app.dcm.clicks.IboParticipationClickListener
import app.dcm.clicks.QualificationClickListener
import app.dcm.clicks.TestingClickListener
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.BundleCompat
import app.clicks.DispatchingClickListener
import app.clicks2.DispatchClickListener
import app.clicks2.ViewBindingDelegate
import androidx.core.content.ContextCompat
import ui.ViewModelScopes
import app.dependency.DependencyProvider
import app.feature.FormatSettings
import ui.handlers.CellEventHandler
import ibo.IboPreCheckState
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.appbar.ScrimState
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsFragmentLayoutBinding
import inv.feature.dcm.initial.info.impl.domain.util.IboException
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.CompanyInfoShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.ItemShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.cells.TitleShimmerCell
import inv.feature.dcm.initial.info.impl.presentation.actual.details.navigation.IboDetailsFragmentScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.details.screens.IboDetailsErrorScreen
import inv.feature.dcm.initial.info.impl.presentation.actual.details.viewmodels.IboDetailsViewModel
import inv.netcore.domain.ConnectionUnavailableException
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.launch
import di.meltenor.modules.MelteNorModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import androidx.lifecycle.lifecycleScope
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.replaceScreens
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The layout defaults to the details layout. FormatSettings makes this fragment the source of
 * number-formatting options for code that reads them from it.
 */
internal class IboDetailsFragment(
    @LayoutRes layoutRes: Int = R.layout.ibo_details_fragment_layout
) : BaseScopeFragment(layoutRes), DependencyProvider, FormatSettings {
    /**
     * Declares a single dependency module that this fragment provides.
     */
    override val dependencies: List<MelteNorModule> = listOf(MelteNorModule)

    /**
     * Accessed only from onViewCreated and from observers tied to the view lifecycle.
     */
    private val binding: IboDetailsFragmentLayoutBinding by ViewBindingDelegate(IboDetailsFragmentLayoutBinding::bind)
    val viewModel: IboDetailsViewModel by viewModel()
    /**
     * Read lazily without synchronisation, so only on the main thread. requireArguments throws if
     * the fragment has no arguments, and requireNotNull throws if the "convey_screen" parcelable
     * is missing.
     */
    private val screenData: IboDetailsFragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(requireArguments(), "convey_screen", IboDetailsFragmentScreen::class.java)
        )
    }
    /**
     * Created once per fragment instance and kept across view recreation, so setup that must
     * happen once goes in onCreate.
     */
    private val adapter = CellAdapter()

    /**
     * Currency is hidden and grouping is on. The other three settings return null, which leaves
     * them unspecified.
     */
    override fun getShowCurrency(): Boolean? =
        false
    override fun isGroupingUsed(): Boolean =
        true
    override fun getTrimZeros(): Boolean? =
        null
    override fun getDecimalDigits(): Int? =
        null
    override fun getMaxDigits(): Int? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event-handler decorator is added here rather than in onViewCreated. Adding it there
        // would stack one more decorator on the shared adapter each time the view is recreated.
        adapter.addDecorator(CellEventHandler(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when returning to this screen, so details are
        // reloaded each time.
        viewModel.loadDetails(screenData.bondId)

        // On tablets this is false, so the status bar never gets light icons there, even with the
        // scrim off.
        val lightStatusBar = !ViewModelScopes.isTablet(requireContext())

        // Controls the activity window. The appearance set here stays in effect after this screen
        // is left.
        val statusBarController = WindowInsetsControllerCompat(requireActivity().window, requireView())
        binding.header.setBackgroundStyle(DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_2, true)
        // Scrim off uses the device-dependent value, and scrim on always forces the non-light
        // status bar appearance.
        binding.header.addOnScrimStateChangeListener { status ->
            when (status) {
                ScrimState.SCRIM_OFF -> statusBarController.isAppearanceLightStatusBars = lightStatusBar
                ScrimState.SCRIM_ON -> statusBarController.isAppearanceLightStatusBars = false
            }
        }
        binding.recyclerview.setDetachableAdapter(adapter)

        // Collection is bound to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { loadResult ->
                val value = loadResult.value
                // Only Loading and Failure are handled here. Any other state is ignored by this
                // collector, because content arrives through the LiveData observers below.
                if (value is LoadResult.Loading) {
                    // The header's loading state is cleared only by the details observer.
                    binding.header.setLoading(true)
                    // Placeholder cells shown while the details are loading
                    adapter.replaceSections(
                        listOf(
                            TitleShimmerCell(),

                            ItemShimmerCell(
                                true,
                                false
                            ),
                            ItemShimmerCell(
                                true,
                                true
                            ),
                            ItemShimmerCell(
                                true,
                                false
                            ),
                            ItemShimmerCell(
                                true,
                                true
                            ),
                            ItemShimmerCell(
                                false,
                                false
                            ),

                            CompanyInfoShimmerCell()
                        )
                    )
                }
                // Failures are mapped to an error screen. For example, an IboException whose
                // errorTitle is null but whose errorMessage is set shows the generic
                // loading-failed title with the exception's own message.
                if (value is LoadResult.Failure) {
                    val exception = value.throwable
                    // The router is looked up in the parent chain each time a failure arrives, not
                    // cached.
                    val router = findConveyRouterInParents()
                    when (exception) {
                        is IboException -> {
                            // The error screen takes this screen's place in the router and carries
                            // the same bondId.
                            router.replaceScreens(
                                IboDetailsErrorScreen(
                                    title = exception.errorTitle ?: getString(R.string.ibo_error_loading_failed_title),
                                    exception.errorMessage ?: getString(R.string.ibo_error_loading_failed_description),
                                    R.drawable.ds_ill_256_not_found,
                                    bondId = screenData.bondId
                                )
                            )
                        }

                        is ConnectionUnavailableException -> {
                            // A connection-unavailable failure gets the no-network texts and
                            // illustration instead of the not-found ones.
                            router.replaceScreens(
                                IboDetailsErrorScreen(
                                    title = getString(R.string.ibo_error_no_network_title),
                                    getString(R.string.ibo_error_no_network_description),
                                    R.drawable.ds_ill_256_no_wifi,
                                    bondId = screenData.bondId
                                )
                            )
                        }

                        else -> {
                            // Any other exception falls back to the generic loading-failed texts,
                            // ignoring the exception's contents.
                            router.replaceScreens(
                                IboDetailsErrorScreen(
                                    title = getString(R.string.ibo_error_loading_failed_title),
                                    getString(R.string.ibo_error_loading_failed_description),
                                    R.drawable.ds_ill_256_not_found,
                                    bondId = screenData.bondId
                                )
                            )
                        }
                    }
                }
            }
        }

        // Replaces all sections, so the shimmer placeholders disappear once account cells arrive.
        viewModel.accounts.observe(viewLifecycleOwner) { cells ->
            adapter.replaceSections(cells)
        }

        viewModel.details.observe(viewLifecycleOwner) { details ->
            binding.header.apply {

                // This is the only place the header leaves its loading state.
                setLoading(false)

                setToolbarTitleText(details.title)
                // The subtitle is always wrapped in the ibo_order_series format string, both here
                // and for the collapsing bottom subtitle.
                setToolbarSubtitleText(getString(R.string.ibo_order_series, (details.subtitle)))

                setCollapsingTitleText(details.title)
                setCollapsingBottomSubtitleText(getString(R.string.ibo_order_series, details.subtitle))
                // Top subtitle and badge text are set to empty strings.
                setCollapsingTopSubtitleText("")
                setCollapsingBadgeText("")

                loadLogo(
                    imageUrl = details.logoUrl,
                    contentDescription = details.title
                )

                setLogoBadge(
                    details.badgeType
                )
            }
        }

        // Each emission first hides both buttons and removes the icon. This way a change between
        // states never leaves an earlier button or the TestingRequired icon visible.
        viewModel.rating.observe(viewLifecycleOwner) { rating ->
            val status = rating.status

            binding.participationButton.icon = null
            binding.participationButton.visibility = View.GONE
            binding.agreementButtonView.visibility = View.GONE

            // Passed is compared by equality, while the other states are matched by type. A status
            // that matches none of these branches leaves both buttons hidden.
            if (status == IboPreCheckState.Passed) {

                binding.agreementButtonView.visibility = View.VISIBLE

                // Passed shows the agreement view with the accounts-required title and an
                // open-account button.
                binding.agreementButtonView.setTitleText(getString(R.string.ibo_details_button_accounts_required_description))
                binding.agreementButtonView.setButtonText(
                    getString(R.string.ibo_details_button_open_account_button_text)
                )
                // The click is routed back through this fragment with the code 13.
                binding.agreementButtonView.setOnButtonClickListener(DispatchingClickListener(this, 13))
            } else if (status is IboPreCheckState.Allowed) {
                // The model feeds both the caption link listener and the participation click.
                val model = status.model

                binding.agreementButtonView.visibility = View.VISIBLE
                // The button text is set from a resource id here, while the Passed branch passes a
                // resolved string.
                binding.agreementButtonView.setButtonText(R.string.ibo_details_button_participate)

                binding.agreementButtonView.agreementCheckableField.setTitleWithLink(
                    getString(R.string.ibo_details_button_participate_caption),
                    DispatchClickListener(3, binding.agreementButtonView, model)
                )
                // Participation needs the model, the agreement view and the account info from the
                // Allowed state.
                binding.agreementButtonView.setOnButtonClickListener(
                    IboParticipationClickListener(
                        this,
                        model,
                        binding.agreementButtonView,
                        status.accountInfo
                    )
                )
            } else if (status is IboPreCheckState.QualificationRequired) {
                // QualificationRequired uses the plain participation button with no icon, because
                // the icon was cleared above.
                binding.participationButton.visibility = View.VISIBLE
                binding.participationButton.setOnClickListener(
                    QualificationClickListener(
                        binding.participationButton,
                        status
                    )
                )
            } else if (status is IboPreCheckState.TestingRequired) {
                // Only TestingRequired adds an icon to the participation button.
                binding.participationButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_16_pro)
                binding.participationButton.visibility = View.VISIBLE
                binding.participationButton.setOnClickListener(
                    TestingClickListener(
                        binding.participationButton,
                        status
                    )
                )
            }
        }

        // Back navigation also looks up the router from the parents at click time.
        binding.header.setOnBackClickListener {
            val router = findConveyRouterInParents()
            router.goBack()
        }
    }
}
