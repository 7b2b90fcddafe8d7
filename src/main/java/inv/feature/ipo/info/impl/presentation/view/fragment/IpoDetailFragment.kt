/*
 * Shows the detail screen for one IPO: a header, a list built from cells and section containers,
 * and two action buttons, all driven by an IpoDetailViewModel created for the screen argument's
 * ipoId. Seven feature delegates are attached when the fragment is constructed, and an app bar
 * delegate once the view exists; delegates reach the five section containers through
 * getSectionAdapter. The details observer switches the whole screen between loading shimmer,
 * failure and success, and on success swaps the shimmer cells for the section containers and fills
 * the header. Fragment results for a cancelled order or a passed survey update the view model's
 * repository and then reload the details.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import ui.ViewModelScopes
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener as setResultListener
import app.feature.DependencyProvider
import app.feature.FormatSettings
import coil.load
import app.clicks2.ViewBindingDelegate
import app.bundle.BundleCompat
import app.settings.ThemeSettings as StateUpdateListener
import ib0.IpoDetailFragmentBinding
import ib0.IpoDetailHeaderContentBinding
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.info.impl.presentation.models.IpoDetailSectionType
import inv.feature.ipo.info.impl.presentation.navigation.IpoDetailScreen
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailDescriptionShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoInfoFieldShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.LeftTextLength
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoAppBarFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailButtonFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailErrorFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailInfoFieldFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailOrdersFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailRisksFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoDetailUsefulFragmentDelegate
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoDetailViewModel
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import app.result2.LoadResult
import app.ipo.state.IpoDetailViewState
import unnamed.navigateForward
import unnamed.showDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.avatar2.LetterAvatarDrawable as TextPlaceholderDrawable
import ru.melrano.investor.R
import app.cells.Cell
import inv.requkler.cell.CellContainer
import app.cells.HeaderedItemList
import unnamed.findConveyRouterInParents as findRouter
import unnamed.goBack as navigateBack
import org.koin.core.parameter.parametersOf as viewModelParametersOf
import app.ipo.state.IpoStatus

/**
 * Number formatting answers are fixed: currency hidden, grouping on, and null for decimal digits,
 * max digits and zero trimming.
 */
class IpoDetailFragment: BaseScopeFragment(R.layout.ipo_detail_fragment),
    FormatSettings,
    DependencyProvider {

    override val dependencies = listOf(IpoFeatureImpl)

    override fun getDecimalDigits(): Int? = null
    override fun getMaxDigits(): Int? = null
    override fun getShowCurrency(): Boolean? = false
    override fun isGroupingUsed(): Boolean = true
    override fun getTrimZeros(): Boolean? = null

    internal val binding by ViewBindingDelegate(IpoDetailFragmentBinding::bind)

    /**
     * Binds the header's inner content view through binding.header, so it is usable only while the
     * fragment's view exists.
     */
    private val headerBinding by ViewBindingDelegate { binding.header.bindContent(IpoDetailHeaderContentBinding::bind) }

    /**
     * Reads the screen from the "convey_screen" parcelable argument; requireArguments throws when
     * the fragment has no arguments, and requireNotNull throws when the parcelable is absent. The
     * lazy value is unsynchronized.
     */
    private val screen: IpoDetailScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoDetailScreen::class.java))
    }

    /**
     * Koin receives screen.ipoId as a parameter, so the first access to viewModel also reads the
     * arguments.
     */
    internal val viewModel by viewModel<IpoDetailViewModel> {
        viewModelParametersOf(screen.ipoId)
    }

    /**
     * Resolved from the fragment's scope on first use, which is the first details emission.
     */
    private val service by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<StateUpdateListener>()
    }

    private val adapter = CellAdapter()
    /**
     * The map is a LinkedHashMap, so on success the containers are shown in insertion order:
     * orders, info fields, details, useful, risks. As fields, the containers outlive view
     * recreation.
     */
    private val sectionAdapters : LinkedHashMap<IpoDetailSectionType, CellContainer> = linkedMapOf(
        IpoDetailSectionType.ORDERS to HeaderedItemList(),
        IpoDetailSectionType.INFO_FIELDS to HeaderedItemList(),
        IpoDetailSectionType.DETAILS to HeaderedItemList(),
        IpoDetailSectionType.USEFUL to HeaderedItemList(),
        IpoDetailSectionType.RISKS to HeaderedItemList()
    )

    @Suppress("UNCHECKED_CAST")
    fun <C: CellContainer> getSectionAdapter(type: IpoDetailSectionType): C {
        // getValue throws NoSuchElementException for a type missing from the map. The cast to C is
        // unchecked, so a wrong type argument surfaces as a ClassCastException at the caller, not
        // here.
        return sectionAdapters.getValue(type) as C
    }

    init {
        // These delegates need no view, so they are attached at construction, before
        // onViewCreated.
        attachDelegates(
            IpoDetailOrdersFragmentDelegate(this),
            IpoDetailInfoFieldFragmentDelegate(this),
            IpoDetailFragmentDelegate(this),
            IpoDetailUsefulFragmentDelegate(this),
            IpoDetailRisksFragmentDelegate(this),
            IpoDetailErrorFragmentDelegate(this),
            IpoDetailButtonFragmentDelegate(this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The app bar delegate takes binding.header, so it can only be attached after the view is
        // inflated.
        attachDelegates(IpoAppBarFragmentDelegate(this, binding.header))

        // Pads the root's bottom by the navigation bar height; the insets are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            root.updatePadding(bottom = navigationBars.bottom)
            insets
        }

        binding.header.setNavigationOnClickListener {
            findRouter().navigateBack()
        }

        binding.detailItems.adapter = adapter
        // Navigation and dialog events are handled by the router found in a parent fragment, and
        // only while the view lifecycle is active.
        viewModel.navigation.observe(viewLifecycleOwner) { findRouter().navigateForward(it) }
        viewModel.dialog.observe(viewLifecycleOwner) { findRouter().showDialog(it) }

        // The controller can be null, hence the safe call below.
        val insetsController = ViewCompat.getWindowInsetsController(requireView())

        viewModel.details.observe(viewLifecycleOwner) { detailsResult ->
            service.getAppTheme()

            val isLightTheme = !ViewModelScopes.isDarkTheme(requireContext())

            // details is the LoadResult used to tell loading from failure; success is judged by
            // detailsResult.isSuccess.
            val details = detailsResult.value

            // Dark status bar icons over the error screen in the light theme
            insetsController?.isAppearanceLightStatusBars = details is LoadResult.Failure && isLightTheme

            // For example, on Loading the header, shimmer and list are visible while the header
            // content and both button areas are hidden. On Failure the header, list and buttons
            // are hidden, leaving the error view to the error delegate.
            binding.header.setVisibility(
                if (details is LoadResult.Failure) View.GONE else View.VISIBLE
            )

            val isLoading = details is LoadResult.Loading
            headerBinding.shimmerView.root.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
            headerBinding.content.setVisibility(
                if (detailsResult.isSuccess) View.VISIBLE else View.GONE
            )

            binding.detailItems.setVisibility(
                if (details !is LoadResult.Failure) View.VISIBLE else View.GONE
            )

            // Buttons are hidden while loading or on failure; on success the agreement buttons' row
            // shows again (its delegate picks the button), the participation button is left unchanged.
            binding.agreementButtonView.setVisibility(if (detailsResult.isSuccess) View.VISIBLE else View.GONE)
            if (isLoading || details is LoadResult.Failure) {
                binding.participationButton.setVisibility(View.GONE)
            }

            adapter.apply {
                // Shimmer cells replace whatever the list held before, including sections from an
                // earlier success.
                if (isLoading) {
                    replaceSections(shimmerContentCells())
                }

                if (detailsResult.isSuccess) {
                    // This cast assumes that isSuccess means value holds an IpoDetailViewState;
                    // any other value throws ClassCastException.
                    val data = details as IpoDetailViewState

                    // The section containers replace the shimmer cells, and the delegates fill
                    // each container. A small space cell is then appended after the last section.
                    replaceSections(sectionAdapters.values.toList())

                    addSection(SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall), 1))

                    with(headerBinding) {
                        name.text = data.name
                        type.text = data.type.name
                        // The same letter drawable built from the name serves as Coil's
                        // placeholder during loading and as its error image if loading fails.
                        val placeholderDrawable = TextPlaceholderDrawable(requireContext(), data.name)
                        logo.load(data.logoUrl) {
                            placeholder(placeholderDrawable)
                            error(placeholderDrawable)
                        }
                        // The badge appears only when the IPO has at least one order.
                        badge.setVisibility(
                            if (data.orders.isNotEmpty()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        )
                    }
                    binding.header.toolbar.title = data.name
                }
            }
        }

        setResultListener("requestKeyCanceledOrderId") { _, bundle ->
            val orderId = bundle.getString("paramKeyCanceledOrderId")
            // A null id is ignored. Removal and reload run in order inside one coroutine on the
            // view lifecycle scope, so both are cancelled if the view is destroyed first.
            orderId?.let {
                viewLifecycleScope.launch {
                    viewModel.repository.removeItem(orderId)
                    viewModel.loadIpoDetails(false)
                }
            }
        }

        setResultListener("requestKeyPassedSurveyCode") { _, bundle ->
            val passedSurveyCode = bundle.getString("paramKeyPassedSurveyCode")
            // The same pattern as above, but the survey code is saved before the details are
            // reloaded.
            passedSurveyCode?.let {
                viewLifecycleScope.launch {
                    viewModel.repository.saveItem(passedSurveyCode)
                    viewModel.loadIpoDetails(false)
                }
            }
        }
    }

    /**
     * Skeleton shown while loading: a medium top space, then a title with five info field rows
     * alternating large and small left text (the last with the flag off), then an extra large gap,
     * then a title and a description placeholder.
     */
    private fun shimmerContentCells(): List<Cell> {
        return listOf(
            SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),

            IpoDetailTitleShimmerCell(),
            IpoInfoFieldShimmerCell(LeftTextLength.LARGE, true),
            IpoInfoFieldShimmerCell(LeftTextLength.SMALL, true),
            IpoInfoFieldShimmerCell(LeftTextLength.LARGE, true),
            IpoInfoFieldShimmerCell(LeftTextLength.SMALL, true),
            IpoInfoFieldShimmerCell(LeftTextLength.LARGE, false),

            SpaceCell(resources.getDimensionPixelSize(R.dimen.ipo_detail_margin_xlarge), 1),

            IpoDetailTitleShimmerCell(),
            IpoDetailDescriptionShimmerCell(),
        )
    }

}
