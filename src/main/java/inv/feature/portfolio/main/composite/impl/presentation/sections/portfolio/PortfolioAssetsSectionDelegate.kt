/*
 * Builds the assets section of a portfolio screen and keeps it up to date inside a composite host.
 * At construction one list holding three sub-lists (grouping chips, grouped asset cells and a
 * futures-market block) is added to the history container. On attach the chips are filled once,
 * and two view model flows are collected to rebuild the groups list and the forts list. Each
 * groups rebuild signals the waitable that await() suspends on. Chip clicks, group expand toggles
 * and cell clicks feed the view model's grouping setter, the repository's saved selection and
 * expanded state, analytics and navigation.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.composite.impl.presentation.sections.portfolio

import app.ui.chip.TextCallback
import app.portfolio.assets.AssetDataVO
import app.portfolio.assets.AssetHeaderAccountVO
import app.portfolio.assets.AssetHeaderForIndustriesVO
import app.portfolio.assets.AssetHeaderForTypesVO
import app.cells.BindableItem as Cell
import app.cells.CellGroup
import cells.CellItem
import app.cells.HeaderedItemList
import app.ui.chip.ChipData
import inv.requkler.cell.CellContainer as HistoryBase
import inv.coreui.cell.SpaceCell
import inv.feature.instrument.main.presentation.navigation.InstrumentDetailMainScreen
import inv.feature.portfolio.analytics.api.model.GroupBy
import inv.feature.portfolio.main.composite.common.PortfolioItemType
import inv.feature.portfolio.main.composite.common.getItemCode
import inv.feature.portfolio.main.composite.impl.composite.model.PortfolioSection
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetChipsCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupAccountHeaderCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupIndustriesHeaderCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupTypesHeaderCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetProductCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetsBottomSpaceCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.forts.FortsGroupCell
import inv.feature.portfolio.main.composite.impl.presentation.cells.forts.FortsLimitsCell
import inv.feature.portfolio.main.composite.impl.presentation.fragment.content.PortfolioItemContentPageFragment
import inv.feature.portfolio.main.composite.impl.presentation.navigation.AssetsSortingDialogScreen
import inv.library.composite.ui.CompositeFragmentDelegate
import inv.library.composite.ui.CompositeHost
import inv.library.composite.util.WaitableImpl
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.AppLogger
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import unnamed.showDialog
import org.koin.androidx.viewmodel.resolveViewModel
import params.viewModelParametersOf
import ru.melrano.investor.R
import app.composite.awaiting.AwaitableDelegate as CompositeSection

/**
 * The host must be a PortfolioItemContentPageFragment, because portfolioItem casts it. The history
 * container gets the combined list once, in init.
 */
internal class PortfolioAssetsSectionDelegate(
    history: HistoryBase,
    private val host6: CompositeHost,
    val section: PortfolioSection,
) : CompositeFragmentDelegate(host6), CompositeSection {

    /**
     * Signalled after every groups list rebuild, so await() cannot return before the groups
     * adapter has received its first set of cells.
     */
    private val waitable = WaitableImpl()

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads.
     * If the host is some other type, the cast throws ClassCastException on first use.
     */
    private val portfolioItem by lazy(LazyThreadSafetyMode.NONE) {
        (host6 as PortfolioItemContentPageFragment).getPortfolioItem()
    }
    /**
     * Resolved against this delegate's viewModelStore and Koin scope, with the host fragment's
     * creation extras and portfolioItem as its parameter. The first access therefore also forces
     * the cast in portfolioItem.
     */
    private val viewModel: PortfolioAssetsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PortfolioAssetsViewModel::class,
            viewModelStore,
            null,
            host6.getFragment().defaultViewModelCreationExtras,
            null,
            scope,
        ) { viewModelParametersOf(portfolioItem) }
    }

    /**
     * The registry's entries map is filled in onAttachDelegate and read in onGroupButtonClick. A
     * chip click before attach finds no entry and does nothing.
     */
    private val groupButtons by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioSectionRegistry>()
    }
    /**
     * The string handed to the callback is used as a key into the registry entries, which are
     * keyed by namespace. A value matching no chip namespace is ignored.
     */
    private val chipListener = TextCallback { onGroupButtonClick(it) }
    private val chipsAdapter = HeaderedItemList()
    /**
     * Only this adapter routes cell actions to handleCellClick. Cells in the chips and forts lists
     * have no action listener here.
     */
    private val groupsAdapter = HeaderedItemList().apply {
        setItemActionListener { cell, action -> handleCellClick(cell, action) }
    }
    private val fortsAdapter = HeaderedItemList()

    init {
        // The order of the add calls fixes the display order: chips on top, then the asset groups,
        // then the forts block.
        history.add(
            item = HeaderedItemList().apply {
                add(chipsAdapter)
                add(groupsAdapter)
                add(fortsAdapter)
            }
        )
    }

    /**
     * Suspends until the first currentScreenFlow emission has been turned into cells and set on
     * the groups adapter.
     */
    override suspend fun await() = waitable.await()

    override fun onAttachDelegate() {
        val registry = groupButtons
        val content = section.content

        // Read once, so the chips' toggled state reflects the grouping at attach time only. The
        // chip whose namespace equals the selected button's buttonTitle starts toggled, and every
        // other chip starts untoggled.
        val selectedButton = viewModel.groupButtonFlow.value
        val groupChips = buildList {
            // A repeated namespace overwrites the earlier registry entry, and both chips are still
            // added with the same id.
            for (group in content.groups) {
                // Remembers which grouping button belongs to the chip's namespace
                registry.entries[group.nameSpace] =
                    DalbeTixButton.values().firstOrNull { it.buttonTitle == group.nameSpace }

                add(
                    ChipData(
                        text = group.buttonTitle,
                        id = group.nameSpace,
                        isToggled = group.nameSpace == selectedButton.buttonTitle,
                    )
                )
            }
        }
        // The sort button logs analytics from the view model's isAggregation before opening the
        // dialog. The dialog's flag is derived separately from portfolioItem.type.
        val assetChipsData = AssetChipsCell(
            groupChips,
            chipListener,
            onSortClick = {
                val viewModel = viewModel
                viewModel.analytics.onSortingClick(
                    isAggregation = viewModel.isAggregation
                )

                showDialog(
                    navigator = host6
                        .getFragment()
                        .findConveyRouterInParents(),
                    screen = AssetsSortingDialogScreen(
                        portfolioItem.type == PortfolioItemType.AGGREGATION
                    )
                )
            },
        )
        // renderImmediate = true shows the chips straight away instead of waiting for a later
        // render.
        chipsAdapter.setItem(assetChipsData, renderImmediate = true)
        // Every emission rebuilds and replaces the whole groups list. Nothing is patched
        // incrementally.
        viewModel.currentScreenFlow.onEach {
            val cells = buildList<CellItem> {
                for (item in it) {
                    // Account headers become single flat cells. Type and industry headers become
                    // expandable groups whose children are the asset cells followed by a small
                    // spacer.
                    val cell: CellItem = when (item) {
                        is AssetHeaderAccountVO -> AssetGroupAccountHeaderCell(item)
                        is AssetHeaderForTypesVO -> {
                            CellGroup().apply {
                                setHead(
                                    AssetGroupTypesHeaderCell(
                                        item,
                                        ::onGroupExpand
                                    )
                                )
                                setChildrenList(createProductCells(item.assets))
                                // The group's isAnimated flag is taken from the view model's saved
                                // state for this asset type. Industry groups look it up by
                                // industryCode instead.
                                isAnimated = viewModel.isSectionExpanded(
                                    item.assetType,
                                )
                            }
                        }
                        is AssetHeaderForIndustriesVO -> CellGroup().apply {
                            setHead(
                                AssetGroupIndustriesHeaderCell(
                                    item,
                                    ::onGroupExpand
                                )
                            )
                            setChildrenList(createProductCells(item.assets))
                            isAnimated = viewModel.isSectionExpanded(
                                item.industryCode,
                            )
                        }
                    }
                    add(cell)
                }

                // Added after all groups even when the screen list is empty, so an empty emission
                // still yields one spacer cell. getDimension returns a float that toInt truncates.
                add(
                    SpaceCell(
                        height = this@PortfolioAssetsSectionDelegate.host6.getFragment().resources.getDimension(R.dimen.ds_margin_medium).toInt()
                    )
                )
            }
            // Cells are set before signalling, so anyone released by await() sees the new list
            // already in the adapter.
            groupsAdapter.setItems(cells, true)
            waitable.signal()
        }.launchIn(requireCoroutineScope())

        // A null emission removes the forts block. Otherwise the block is a single group whose
        // only child is the money limits cell.
        viewModel.screenFlowMapped.onEach { data ->
            if (data != null) {
                val fortsGroup = CellGroup().apply {
                    setHead(
                        FortsGroupCell(
                            data = data.groupData,
                            onExpandChanged = { isExpanded ->
                                val viewModel = viewModel

                                viewModel.screenState.value?.fortsMarket?.groupData?.name?.let {
                                    // The group name comes from the current screenState rather
                                    // than from the data captured for this cell. If any link in
                                    // that chain is null, the toggle is not saved.
                                    val itemCode = viewModel.item.getItemCode()

                                    viewModel.portfolioRepository.setGroupExpanded(
                                        code = itemCode,
                                        groupName = it,
                                        expand = isExpanded
                                    )
                                }
                            }
                        )
                    )
                    setChildrenList(
                        listOf(
                            FortsLimitsCell(
                                data = data.moneyLimits
                            ),
                        )
                    )
                }

                // Expanded unless a collapsed state was saved for this group
                fortsGroup.isAnimated = viewModel.screenState.value
                    ?.fortsMarket
                    ?.groupData
                    ?.name
                    ?.let {
                        viewModel.portfolioRepository
                            .getGroupsState(viewModel.item.getItemCode())
                            .expandedGroups[it]
                    } ?: true
                // Worked case: when screenState is null or the group name is absent from
                // expandedGroups, the lookup yields null and the Elvis operator makes the group
                // start expanded.
                fortsAdapter.setItem(fortsGroup, true)
            } else {
                fortsAdapter.clear()
            }
        }.launchIn(requireCoroutineScope())
    }

    /**
     * Passes the fragment context to onShowAssets as the host resumes. requireContext throws
     * if the fragment is no longer attached.
     */
    override fun onHostDestroyed() {
        // If nothing has touched the view model earlier, this first access creates it here.
        val viewModel = viewModel
        val context = host6.getFragment().requireContext()

        viewModel.onShowAssets(context)
    }

    /**
     * Produces one AssetProductCell per asset followed by one bottom spacer, so an empty asset
     * list gives only the spacer.
     */
    private fun createProductCells(assets: List<AssetDataVO>): List<Cell<*>> {
        return buildList<Cell<*>> {
            addAll(assets.map(::AssetProductCell))

            add(
                AssetsBottomSpaceCell(
                    height = this@PortfolioAssetsSectionDelegate.host6.getFragment().resources.getDimension(R.dimen.ds_margin_xsmall).toInt()
                )
            )
        }
    }

    private fun onGroupButtonClick(groupName: String) {
        // If the namespace had no matching DalbeTixButton when chips were built, the entry is
        // null and the click is ignored.
        groupButtons
            .entries[groupName]
            ?.let { groupButton ->
                val viewModel = viewModel

                // The grouping type is changed before the selection is saved. The saved value is
                // the namespace string under the portfolio item's code.
                viewModel.setGroupingType(groupButton)

                AppLogger.log("saveSelectedGroup($groupName)")
                val itemCode = viewModel.item.getItemCode()
                viewModel.portfolioRepository.saveSelectedGroup(itemCode, groupName)
            }
    }

    /**
     * Persists the toggle under the item code first, then reports it. Expanding calls
     * onGroupDetailsChanged and collapsing calls onGroupChanged.
     */
    private fun onGroupExpand(groupName: String, isExpand: Boolean) {
        val viewModel = viewModel
        val itemCode = viewModel.item.getItemCode()

        viewModel.portfolioRepository.setGroupExpanded(
            code = itemCode,
            groupName = groupName,
            expand = isExpand
        )

        // The grouping decides which analytics slot gets the name. With TYPES the name goes in the
        // third argument and the fourth is null; INDUSTRIES is the reverse. Any other GroupBy
        // passes null in both.
        val groupBy = PortfolioAssetsViewModel.toGroupBy(viewModel.groupButtonState.value)
        val isAggregation = viewModel.isAggregation
        val analytics = viewModel.analytics

        if (isExpand) {
            analytics.onGroupDetailsChanged(
                isAggregation,
                groupBy,
                if (groupBy == GroupBy.TYPES) groupName else null,
                if (groupBy == GroupBy.INDUSTRIES) groupName else null,
            )
        } else {
            analytics.onGroupChanged(
                isAggregation,
                groupBy,
                if (groupBy == GroupBy.TYPES) groupName else null,
                if (groupBy == GroupBy.INDUSTRIES) groupName else null,
            )
        }
    }

    /**
     * Actions other than "CLICK" are ignored, and so are cells of any other type.
     */
    private fun handleCellClick(cell: Cell<*>, action: String) {
        if (action == "CLICK") {
            if (cell is AssetGroupAccountHeaderCell) {
                val viewModel = viewModel
                val agreementNumber = cell.item.agreementNumber

                // Account headers open the account through the view model, using the header's
                // agreement number.
                viewModel.handleClickAccount(agreementNumber)
            } else if (cell is AssetProductCell) {
                val viewModel = viewModel
                val groupBy = PortfolioAssetsViewModel.toGroupBy(viewModel.groupButtonState.value)

                // Logged on every product click, even when the navigation below is skipped.
                viewModel.analytics.onGroupSelected(
                    viewModel.isAggregation,
                    groupBy,
                )

                val assetData = cell.item
                val ticker = assetData.ticker
                val classCode = assetData.classCode

                // Navigation needs both ticker and classCode. A product missing either one is
                // logged but opens no screen.
                if (ticker != null && classCode != null) {
                    host6.getFragment().findConveyRouterInParents().navigateForward(
                        screen = InstrumentDetailMainScreen(
                            ticker = ticker,
                            classCode = classCode
                        )
                    )
                }
            }
        }
    }

    companion object {
        /** The groups list's cell events, as FeedCellListener's kind 4 hands them on. */
        @JvmStatic
        internal fun handleCellClick(delegate: PortfolioAssetsSectionDelegate, cell: Cell<*>, action: String) =
            delegate.handleCellClick(cell, action)
    }
}
