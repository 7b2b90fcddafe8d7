/*
 * Shows the detail screen for one offering, looked up by the id in the fragment arguments. Loading
 * starts in onCreate, and the view model's state LiveData drives the screen: a shimmer skeleton
 * while loading, the app bar and list hidden on failure, and on success the five section cells
 * plus a filled collapsing app bar. The section cells live in an ordered map that outlives the
 * view, and getSection hands them out by type. The delegates attached in init receive the fragment
 * itself, while the app bar delegate is attached for each new view.
 */
package inv.feature.ipo.info.impl.presentation.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.bundle.BundleCompat
import app.cells.Cell
import app.cells.HeaderedItemList
import app.ipo.state.IpoOfertaDetailViewState
import ui.ViewModelScopes
import feature.DependencyProvider
import app.feature.FormatSettings
import ru.melrano.investor.R
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.attachDelegates
import inv.coreui.fragment.BaseScopeFragment
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.feature.ipo.info.api.presentation.navigation.IpoOfertaDetailScreen
import inv.feature.ipo.info.impl.databinding.IpoOfertaDetailFragmentBinding
import inv.feature.ipo.info.impl.di.IpoFeatureImpl
import inv.feature.ipo.info.impl.presentation.models.IpoOfertaDetailSectionType
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailDescriptionShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoDetailTitleShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.IpoInfoFieldShimmerCell
import inv.feature.ipo.info.impl.presentation.view.cell.LeftTextLength
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaAboutCompanyFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDescriptionFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailButtonFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailErrorFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailInfoFieldFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailPeriodsFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoOfertaDetailRisksFragmentDelegate
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoProductAppBarFragmentDelegate
import inv.feature.ipo.info.impl.presentation.viewmodel.IpoOfertaDetailViewModel
import inv.requkler.CellAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.result2.LoadResult
import app.settings.ThemeSettings
import theme.getThemeColor as resolveColor
import unnamed.findConveyRouterInParents
import unnamed.goBack
import unnamed.navigateForward
import app.clicks2.ViewBindingDelegate
import kotlin.LazyThreadSafetyMode

internal class IpoOfertaDetailFragment :
    BaseScopeFragment(R.layout.ipo_oferta_detail_fragment),
    FormatSettings,
    DependencyProvider {

    /**
     * Number formatting for this screen never shows a currency and always groups digits; the three
     * settings below return null instead of a fixed value.
     */
    override fun getShowCurrency(): Boolean? = false

    override fun isGroupingUsed(): Boolean = true

    override fun getTrimZeros(): Boolean? = null

    override fun getDecimalDigits(): Int? = null

    override fun getMaxDigits(): Int? = null

    override val dependencies: List<IpoFeatureImpl> = listOf(IpoFeatureImpl)

    /**
     * The binding is tied to the current view, so it is only valid between onViewCreated and
     * onDestroyView.
     */
    internal val binding by ViewBindingDelegate(IpoOfertaDetailFragmentBinding::bind)

    /**
     * Requires a parcelable screen under "convey_screen"; if it is missing, requireNotNull throws
     * IllegalArgumentException on first access. NONE is enough because only the main thread reads
     * it.
     */
    private val screen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", IpoOfertaDetailScreen::class.java))
    }

    /**
     * The view model is keyed by ipoId, so the first access (in onCreate) already needs the
     * arguments.
     */
    private val viewModel by viewModel<IpoOfertaDetailViewModel> { parametersOf(screen.ipoId) }

    private val appTheme: ThemeSettings by lazy(LazyThreadSafetyMode.NONE) { scope.get<ThemeSettings>() }

    /**
     * Created once per fragment instance, so it survives view recreation; onDestroyView detaches
     * it from the old list.
     */
    private val adapter = CellAdapter()

    /**
     * linkedMapOf keeps insertion order, which is the order the sections appear on success.
     * getValue throws NoSuchElementException for a type not listed here.
     */
    private val sections = linkedMapOf<IpoOfertaDetailSectionType, Cell>(
        IpoOfertaDetailSectionType.INFO_FIELDS to HeaderedItemList(),
        IpoOfertaDetailSectionType.OFERTA_DESCRIPTION to HeaderedItemList(),
        IpoOfertaDetailSectionType.PERIODS to HeaderedItemList(),
        IpoOfertaDetailSectionType.ABOUT_COMPANY to HeaderedItemList(),
        IpoOfertaDetailSectionType.RISKS to HeaderedItemList(),
    )

    /**
     * Attached at construction, before any view exists; the button and error delegates have no
     * entry in sections.
     */
    init {
        attachDelegates(
            IpoOfertaDetailInfoFieldFragmentDelegate(this),
            IpoOfertaDescriptionFragmentDelegate(this),
            IpoOfertaDetailPeriodsFragmentDelegate(this),
            IpoOfertaAboutCompanyFragmentDelegate(this),
            IpoOfertaDetailButtonFragmentDelegate(this),
            IpoOfertaDetailErrorFragmentDelegate(this),
            IpoOfertaDetailRisksFragmentDelegate(this),
        )
    }

    /**
     * The cast is unchecked, so asking for the wrong C fails with ClassCastException at the
     * caller's use site, not here. Every entry is currently a HeaderedItemList.
     */
    @Suppress("UNCHECKED_CAST")
    fun <C : Cell> getSection(type: IpoOfertaDetailSectionType): C = sections.getValue(type) as C

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so a view recreated from the back stack does
        // not trigger a second load.
        viewModel.loadIpoOfertaDetails()
    }

    override fun onDestroyView() {
        // Binds from requireView and clears the adapter before super, so the adapter, which
        // outlives the view, drops the destroyed list.
        IpoOfertaDetailFragmentBinding.bind(requireView()).detailItems.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached per view because it needs this view's app bar instance.
        attachDelegates(
            IpoProductAppBarFragmentDelegate(
                this,
                binding.navBarLayout.secondaryView as
                            DesignProductCollapsingAppBarLayout,
            )
        )

        // Keeps the content above the system navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // Padding equals the navigation bar's bottom inset, e.g. 48 px of gesture bar gives 48
            // px of bottom padding.
            binding.root.updatePadding(bottom = bottomInset)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        (binding.navBarLayout.secondaryView as DesignProductCollapsingAppBarLayout).setNavigationClickListener {
            findConveyRouterInParents().goBack()
        }
        binding.detailItems.adapter = adapter
        val appBar = binding.navBarLayout.secondaryView as DesignProductCollapsingAppBarLayout
        val textPrimaryColor = resolveColor(R.attr.ds_textPrimary, appBar.context)
        appBar.toolbarTitleTextColor = Color.WHITE
        appBar.toolbarSubtitleTextColor = textPrimaryColor
        viewModel.navigation.observe(viewLifecycleOwner) { findConveyRouterInParents().navigateForward(it) }
        // The controller can be null, hence the safe call below.
        val statusBar = ViewCompat.getWindowInsetsController(requireView())
        viewModel.state.observe(viewLifecycleOwner) { state ->
            appTheme.getAppTheme()

            val isTablet = ViewModelScopes.isTablet(requireContext())

            // True means dark status bar icons, set only for a failure on a phone, where the app
            // bar is hidden and the error content sits under the status bar.
            statusBar?.isAppearanceLightStatusBars = state.value is LoadResult.Failure && !isTablet

            binding.navBarLayout.secondaryView.isVisible = state.value !is LoadResult.Failure
            val appBar = binding.navBarLayout.secondaryView as DesignProductCollapsingAppBarLayout

            // Each emission resets loading and the default background; success then overrides the
            // background with the data's own style.
            appBar.setLoading(state.value is LoadResult.Loading)
            appBar.setBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_7,
                false
            )
            binding.detailItems.isVisible = state.value !is LoadResult.Failure
            // In Loading and Failure both buttons are hidden; on success the agreement button shows.
            binding.agreementButtonView.isVisible = state.isSuccess
            // On success this block leaves participationButton unchanged, so its visibility then
            // comes from elsewhere.
            if (state.value is LoadResult.Loading || state.value is LoadResult.Failure) {
                binding.participationButton.isVisible = false
            }
            // Skeleton: a spacer, a title, five field shimmers alternating LARGE and SMALL, where
            // the fifth gets false and the other four true, then a wider spacer, a title and a
            // description shimmer.
            if (state.value is LoadResult.Loading) {
                val largeLength = LeftTextLength.LARGE
                val smallLength = LeftTextLength.SMALL
                val shimmer = false
                val shimmer2 = true
                adapter.replaceSections(
                    listOf(
                        SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_medium), 1),
                        IpoDetailTitleShimmerCell(),
                        IpoInfoFieldShimmerCell(largeLength, shimmer2),
                        IpoInfoFieldShimmerCell(smallLength, shimmer2),
                        IpoInfoFieldShimmerCell(largeLength, shimmer2),
                        IpoInfoFieldShimmerCell(smallLength, shimmer2),
                        IpoInfoFieldShimmerCell(largeLength, shimmer),
                        SpaceCell(resources.getDimensionPixelSize(R.dimen.ipo_detail_margin_xlarge), 1),
                        IpoDetailTitleShimmerCell(),
                        IpoDetailDescriptionShimmerCell(),
                    )
                )
            }

            if (state.isSuccess) {
                // The cast throws ClassCastException if a success ever carries another type.
                val detailData = state.value as IpoOfertaDetailViewState
                // replaceSections must come first; calling it after addSection would drop the
                // trailing spacer.
                adapter.replaceSections(sections.values.toList())
                adapter.addSection(SpaceCell(resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall), 1))
                // The badge is the formatted oferta title with detailData.type filled in.
                appBar.setCollapsingBadgeText(getString(R.string.ipo_detail_oferta_title, detailData.type))
                appBar.setBadgeStyle(
                    DesignProductCollapsingAppBarLayout.BadgeStyle.NEUTRAL_INVERSE,
                    false
                )
                // Resolved from the fragment context, unlike textPrimaryColor above, which uses
                // the app bar's context.
                val badgeTextColor = resolveColor(
                    R.attr.ds_textTranslucent0,
                    requireContext()
                )
                appBar.setCollapsingTitleTextColor(Color.WHITE)
                appBar.setCollapsingTopSubtitleTextColor(badgeTextColor)
                appBar.setCollapsingBadgeTextColor(badgeTextColor)

                appBar.setToolbarTitleText(detailData.name)
                appBar.setCollapsingTitleText(detailData.name)
                appBar.setCollapsingTopSubtitleText(detailData.beforeEndRegistration)
                appBar.loadLogo(
                    imageUrl = detailData.logoUrl,
                    contentDescription = detailData.name
                )
                (binding.navBarLayout.secondaryView as DesignProductCollapsingAppBarLayout).setBackgroundStyle(
                    detailData.headerStyle,
                    false
                )
            }
        }
    }
}
