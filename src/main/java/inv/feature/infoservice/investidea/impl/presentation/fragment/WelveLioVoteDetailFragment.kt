/*
 * Shows the detail of one invest idea vote as a collapsing product header above a list of cells,
 * driven by two view model flows. The voteDetail flow leads: a Loading value shows a shimmer and
 * calls viewModel.load with the idea id from the arguments, and a success value fills the header,
 * adds a share button to the toolbar and replaces the list's sections. The product flow separately
 * adds a product card or product shimmer into productItems, which the detail list embeds as one
 * section. Both collectors run in the view lifecycle scope, so they are cancelled when the view is
 * destroyed.
 */
package inv.feature.infoservice.investidea.impl.presentation.fragment

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.BundleCompat
import app.cells.Cell
import app.cells.HeaderedItemList
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors
import androidx.core.content.ContextCompat
import app.welvelio.WelveLioConfig
import app.di5.RoutingModule
import inv.coreui.fragment.injectUnsafe
import extensions.isNightMode
import app.invest.disclaimer.WelveLioVoteDetailViewState
import inv.convey.screen.FragmentScreen
import inv.coreui.cell.RequklerProductCell
import inv.coreui.cell.SpaceCell
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.view.Image
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.appbar.ScrimState
import inv.design.components.card.DesignCardViewData
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.investidea.api.presentation.navigation.WelveLioVoteDetailScreen
import inv.feature.infoservice.investidea.impl.databinding.InvestIdeaVoteDetailFmtBinding
import inv.feature.infoservice.investidea.impl.presentation.cell.ButtonCell
import inv.feature.infoservice.investidea.impl.presentation.cell.ContentCell
import inv.feature.infoservice.investidea.impl.presentation.cell.DescriptionCell
import inv.feature.infoservice.investidea.impl.presentation.cell.DisclaimerCell
import inv.feature.infoservice.investidea.impl.presentation.cell.OriginalCell
import inv.feature.infoservice.investidea.impl.presentation.cell.ProductCell
import inv.feature.infoservice.investidea.impl.presentation.cell.ProductShimmerCell
import inv.feature.infoservice.investidea.impl.presentation.cell.PropertyCell
import inv.feature.infoservice.investidea.impl.presentation.cell.ShimmerCell
import inv.feature.infoservice.investidea.impl.presentation.viewmodel.WelveLioVoteDetailViewModel
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.network.entity.enums.MainType
import inv.requkler.CellAdapter
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import io.noties.markwon.Markwon
import unnamed.findConveyRouter
import unnamed.findConveyRouterInParents as findParentConveyRouter
import unnamed.goBack
import unnamed.navigateForward
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import provider.DependencyProvider
import app.result2.LoadResult
import ru.melrano.investor.R
import app.settings.ThemeSettings
import app.info.toggle.InfoFeatureToggles
import androidx.core.view.WindowInsetsControllerCompat as StatusBarController
import app.clicks2.ViewBindingDelegate

/**
 * Fragment for the screen; as a DependencyProvider it exposes RoutingModule through dependencies.
 */
internal class WelveLioVoteDetailFragment : BaseScopeFragment(R.layout.invest_idea_vote_detail_fmt), DependencyProvider {

    /**
     * Bound lazily from the fragment's view by ViewBindingDelegate, so it is only usable between
     * onViewCreated and the view's destruction.
     */
    private val binding by ViewBindingDelegate(InvestIdeaVoteDetailFmtBinding::bind)
    override val dependencies: List<RoutingModule> = listOf(RoutingModule)

    /**
     * Receives the whole section list through updateSections in the detail collector and is
     * attached to binding.content in onViewCreated.
     */
    private val adapter = CellAdapter()
    /**
     * Filled only by the product collector and placed as a single section inside the detail list,
     * so the product card can arrive before or after the detail itself.
     */
    private val productItems = HeaderedItemList()
    /**
     * Gets a ButtonCell on each successful detail emission and is then added as the last section
     * of the list.
     */
    private val buttonItems = HeaderedItemList()
    private val viewModel by viewModel<WelveLioVoteDetailViewModel>()
    /**
     * A single TextFieldData with empty text, created on first use without synchronization and
     * passed for four text fields of the product card.
     */
    private val noneData by lazy(LazyThreadSafetyMode.NONE) { DesignCardViewData.TextFieldData("") }
    /**
     * Markdown formatter from Koin, built with this fragment's openUrl and its context;
     * requireContext() in the parameter block throws if it runs while the fragment is detached.
     */
    private val markwon by injectUnsafe<Markwon> {
        parametersOf(this::openUrl, requireContext())
    }
    /**
     * The ds_margin_medium dimension truncated to whole pixels, so 16.5 becomes 16; used as the
     * height of the space before the market data rows.
     */
    private val marginMedium by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.ds_margin_medium).toInt()
    }
    /**
     * Decides through isDisclaimersEnabled whether DisclaimerCell shows disclaimers.
     */
    private val infoFeatureToggles by injectUnsafe<InfoFeatureToggles>()
    /**
     * Supplies an optional suffix that is appended to the share text when getShareText returns
     * non-null.
     */
    private val welveLioConfig by injectUnsafe<WelveLioConfig>()
    /**
     * Read from the "convey_screen" argument. requireNotNull throws if that entry is missing or is
     * not an WelveLioVoteDetailScreen, so this screen cannot open without it.
     */
    private val screenData: FragmentScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "convey_screen",
                WelveLioVoteDetailScreen::class.java
            )
        ) as FragmentScreen
    }
    /**
     * Theme settings from Koin, read in the scrim listener.
     */
    private val themeSettings: ThemeSettings by injectUnsafe<ThemeSettings>()

    /**
     * Sets up the header first, then attaches the adapter, then starts both collectors; the header
     * is left in the loading state until a successful detail arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.apply {
            setBackgroundStyle(
                DesignProductCollapsingAppBarLayout.BackgroundStyle.BACKGROUND_2,
                true
            )
            // Back uses the nearest convey router, whereas the product card and the disclaimer
            // navigate through findParentConveyRouter, the router found in the parents.
            setOnBackClickListener {
                findConveyRouter().goBack()
            }

            setDividerIsVisible(false)

            // Picks the status bar icon contrast from the scrim: with the scrim on,
            // light-background icons are used only outside night mode; with the scrim off,
            // isLightStatusBars is false, so the icons are drawn light over the header.
            setOnScrimStateChangedListener { scrimState ->
                val isLightStatusBars = when (scrimState) {
                    ScrimState.SCRIM_ON -> {
                        themeSettings.getAppTheme()
                        !requireContext().isNightMode
                    }

                    ScrimState.SCRIM_OFF -> false
                }

                // Build.VERSION_CODES.R is API 30; from there the insets controller sets the
                // appearance, and older versions toggle the legacy systemUiVisibility flag
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val window = requireActivity().window
                    StatusBarController(window, window.decorView).isAppearanceLightStatusBars =
                        isLightStatusBars
                } else {
                    // If the fragment has no activity at this point, the safe calls skip the
                    // update.
                    activity?.window?.decorView?.let { decorView ->
                        decorView.systemUiVisibility =
                            if (isLightStatusBars) {
                                // OR sets the light status bar bit and keeps every other
                                // visibility flag as it was.
                                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            } else {
                                // AND with the inverted flag clears only the light status bar bit
                                // and leaves the rest of the flags intact.
                                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                            }
                    }
                }
            }
            // Shows the header's loading look; a successful detail emission turns it off with
            // setLoading(false).
            setLoading(true)
        }
        setDetachableAdapter(binding.content, adapter)
        viewLifecycleOwner.lifecycleScope.launch {
            // A successful value must be a ProductCellVO, or the cast throws; a product whose
            // instrumentId is null adds no card.
            viewModel.product.collect { productState ->
                if (productState.isSuccess) {
                    val product = productState.value as RequklerProductCell.ProductCellVO
                    val instrumentId = product.instrumentId
                    if (instrumentId != null) {
                        // The card's arguments are positional: logo URL or an empty string when
                        // the logo is not an ImageUrl, title, subtitle as text, info in primary
                        // Body1, the current price label in secondary Footnote1, false, then
                        // noneData four times and the click handler.
                        productItems.addItem(
                            ProductCell(
                                product = instrumentId,
                                cardData = DesignCardViewData(
                                    logoUrl = (product.logo as? Image.ImageUrl)?.url.orEmpty(),
                                    badgeType = product.badgeType,
                                    DesignCardViewData.TextFieldData(text = product.title),
                                    DesignCardViewData.TextFieldData(text = product.subtitle.toString()),
                                    DesignCardViewData.TextFieldData(
                                        text = product.info,
                                        textColorAttr = R.attr.ds_textColorPrimary,
                                        textAppearanceResId = R.style.TextAppearance_DS_Body1
                                    ),
                                    DesignCardViewData.TextFieldData(
                                        text = getString(R.string.invest_idea_vote_detail_product_current_price),
                                        textColorAttr = R.attr.ds_textColorSecondary,
                                        textAppearanceResId = R.style.TextAppearance_DS_Footnote1
                                    ),
                                    false,
                                    noneData,
                                    noneData,
                                    noneData,
                                    noneData,
                                    {
                                        // instrumentId is read again at click time and opens the
                                        // instrument detail by its classcode and ticker.
                                        product.instrumentId?.let {
                                            findParentConveyRouter().navigateForward(
                                                InstrumentDetailMainScreen(
                                                    classCode = it.classcode,
                                                    ticker = it.ticker
                                                )
                                            )
                                        }
                                    }
                                )
                            ),
                            notifyListeners = true
                        )
                    }
                }

                // While the product loads, a shimmer placeholder is added to the same product
                // section.
                if (productState.value is LoadResult.Loading) {
                    productItems.addItem(
                        ProductShimmerCell(),
                        notifyListeners = true
                    )
                }

                if (productState.value is LoadResult.Failure) {
                    // Failure state is not rendered
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects the vote detail and rebuilds the header and list for each emission.
            viewModel.voteDetail.collect { state ->
                if (state.isSuccess) {
                    // This cast throws if a successful state holds anything other than
                    // WelveLioVoteDetailViewState.
                    val data = state.value as WelveLioVoteDetailViewState
                    // The instrument name goes to the toolbar title, the logo title and the
                    // collapsing title, while the collapsing subtitles and badge are set to empty
                    // strings.
                    binding.header.apply {
                        setToolbarTitleText(data.instrumentName)
                        setLogoAndTitle(data.logoUrl, data.instrumentName)
                        setLogoBadge(data.badgeType)
                        setCollapsingTitleText(data.instrumentName)
                        setCollapsingTopSubtitleText("")
                        setCollapsingBottomSubtitleText("")
                        setCollapsingBadgeText("")
                        setLoading(false)

                        val shareTitle = getString(R.string.ds_share)
                        val shareIcon = ContextCompat.getDrawable(
                            context,
                            R.drawable.ds_ic_24_share_and
                        )
                        // One generated id serves as the button's view id and as its key in
                        // actionButtons.
                        val id = View.generateViewId()

                        // Uses the toolbar navigation button style, like the back button; it wraps
                        // its width and matches the toolbar's height.
                        val shareButton = AppCompatImageButton(
                            context,
                            null,
                            R.attr.toolbarNavigationButtonStyle
                        ).apply {
                            this.id = id
                            layoutParams = AppBarLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            setImageDrawable(shareIcon)
                            // The tint is resolved from ds_textColorPrimary against the button's
                            // own theme.
                            imageTintList = ColorStateList.valueOf(
                                MaterialColors.getColor(this, R.attr.ds_textColorPrimary)
                            )
                            contentDescription = shareTitle
                            // Builds a plain text of the form share text, type word, name, growth
                            // value, date, author line, optional suffix. A missing
                            // potential_growth or date row adds an empty string, and a type
                            // outside the listed ones adds no type word.
                            setOnClickListener {
                                Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(
                                        Intent.EXTRA_TEXT,
                                        buildString {
                                            append("${getString(R.string.invest_idea_vote_detail_share_text)} ")
                                            append(
                                                when (data.instrumentType) {
                                                    MainType.BOND, MainType.EUR_BOND -> getString(R.string.invest_idea_vote_share_bond)
                                                    MainType.STOCK_AND_DR, MainType.STOCK_FOREIGN -> getString(R.string.invest_idea_vote_share_stock)
                                                    MainType.FUNDS -> getString(R.string.invest_idea_vote_share_fund)
                                                    MainType.CURRENCY -> getString(R.string.invest_idea_vote_share_currency)
                                                    else -> ""
                                                }
                                            )
                                            append(" ")
                                            append("${data.instrumentName}. ")
                                            // Takes the first market data row whose systemName
                                            // matches; later duplicates are ignored.
                                            append(data.marketData.firstOrNull { it.systemName == "potential_growth" }?.value ?: "")
                                            append(" ")
                                            append(data.marketData.firstOrNull { it.systemName == "date" }?.value ?: "")
                                            append(". ")
                                            append(getString(R.string.invest_idea_detail_author, data.authorName))
                                            append(" ")
                                            welveLioConfig.getShareText()?.let {
                                                append(it)
                                            }
                                        }
                                    )
                                    type = "text/plain"
                                    // The chooser is created with a null title, so the system
                                    // chooser shows its own heading.
                                    startActivity(Intent.createChooser(this, null))
                                }
                            }
                        }

                        // Registered in the header's actionButtons with wrapsContent false and
                        // then placed in the toolbar container, so it appears next to the
                        // toolbar's other controls.
                        actionButtons.put(
                            id,
                            DesignProductCollapsingAppBarLayout.ActionButton(
                                view = shareButton,
                                wrapsContent = false
                            )
                        )

                        toolbarHolder.container.addView(shareButton)
                    }

                    // Sections in order: author, optional publication date, optional update date,
                    // spacing, market data rows, product section, content, original, disclaimer,
                    // buttons.
                    val items: MutableList<Cell> = mutableListOf()
                    items.add(
                        DescriptionCell(
                            getString(R.string.invest_idea_detail_author, data.authorName)
                        )
                    )
                    // A null publication date adds no row; the same holds for the update date
                    // below.
                    data.publicationDate?.let {
                        items.add(
                            DescriptionCell(
                                getString(R.string.invest_idea_detail_date, it)
                            )
                        )
                    }
                    data.updateDate?.let {
                        items.add(
                            DescriptionCell(
                                getString(R.string.invest_idea_detail_updated_date, it)
                            )
                        )
                    }
                    items.add(
                        SpaceCell(height = marginMedium)
                    )
                    // The last market data row draws no divider. With 3 rows only index 2 lacks
                    // one, and an empty list adds no rows.
                    data.marketData.forEachIndexed { index, marketData ->
                        items.add(
                            PropertyCell(
                                data = marketData,
                                isLast = index == data.marketData.size - 1
                            )
                        )
                    }
                    // Adds the whole product list as one section, so product cells added later
                    // show in this spot.
                    items.add(productItems)
                    // The idea body is rendered through markwon, so links in it open through
                    // openUrl.
                    items.add(
                        ContentCell(
                            formatter = markwon,
                            text = data.content
                        )
                    )
                    items.add(
                        OriginalCell()
                    )
                    // Tapping the disclaimer opens the INVEST_IDEA disclaimer screen through the
                    // parent router.
                    items.add(
                        DisclaimerCell(
                            disclaimersEnabled = infoFeatureToggles.isDisclaimersEnabled()
                        ) {
                            findParentConveyRouter().navigateForward(
                                InfoServiceInfoScreen.DisclaimerScreen(
                                    type = DisclaimerType.INVEST_IDEA
                                )
                            )
                        }
                    )
                    buttonItems.addItem(
                        element = ButtonCell(),
                        notifyListeners = true
                    )
                    items.add(
                        buttonItems
                    )

                    // Replaces every section at once with the freshly built list.
                    adapter.updateSections(items, true)
                }

                if (state.value is LoadResult.Loading) {
                    // Puts the header back into loading and replaces every section with one
                    // shimmer.
                    binding.header.setLoading(true)
                    adapter.updateSections(listOf(ShimmerCell()), true)
                    // A Loading state both shows the shimmer and starts the load for the idea id
                    // taken from the screen arguments. Each Loading emission calls load again. The
                    // cast holds because screenData is always read as WelveLioVoteDetailScreen.
                    viewModel.load((screenData as WelveLioVoteDetailScreen).ideaId)
                }

                if (state.value is LoadResult.Failure) {
                    // Failure state is not rendered
                }
            }
        }
    }
}
