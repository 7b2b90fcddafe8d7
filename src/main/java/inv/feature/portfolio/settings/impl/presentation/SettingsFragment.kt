/*
 * Runs the portfolio settings screen: the view model starts loading in onCreate, and onViewCreated
 * turns every emitted list of settings items into cells for the list adapter. Separate collectors
 * on the view lifecycle scope show shimmer placeholders, the error view and analytics events from
 * the load state, and finish the account rename flow from rename results. The rename flow depends
 * on selectedAccountName and renamedAccountCell, which are filled from outside this class through
 * handlers that receive the fragment. renamedAccountCell must be non-null before save is pressed
 * and when a rename result arrives, because those paths dereference it with !!.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.settings.impl.presentation

import app.portfolio.analytics.AssetsListListener
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.cells.Cell
import app.cells.CellGroup
import app.clicks2.ViewBindingDelegate
import app.dependency.DependencyProvider
import app.ui.AccountRenameClickHandler
import app.ui.FocusChangeHandler
import app.ui.SelectableItemClickHandler
import handlers.SettingsListListener
import app.ui.SettingsTouchListener
import app.ui.SimpleItemClickHandler
import app.ui.ToggleItemClickHandler
import inv.coreui.cell.RequklerProductShimmerCell
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.portfolio.coreui.cell.HeaderShimmerCell
import inv.feature.portfolio.settings.impl.databinding.FragmentPortfolioSettingsBinding
import inv.feature.portfolio.settings.impl.di.PortfolioSettingsFeatureImpl
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import inv.feature.portfolio.settings.impl.presentation.cell.AccountCell
import inv.feature.portfolio.settings.impl.presentation.cell.AccountSettingsCell
import inv.feature.portfolio.settings.impl.presentation.cell.AccountShimmerCell
import inv.feature.portfolio.settings.impl.presentation.cell.HeaderSettingsCell
import inv.feature.portfolio.settings.impl.presentation.cell.SelectableSettingsCell
import inv.feature.portfolio.settings.impl.presentation.cell.SelectableSettingsShimmerCell
import inv.feature.portfolio.settings.impl.presentation.cell.SimpleSettingsCell
import inv.feature.portfolio.settings.impl.presentation.cell.ToggleSettingsCell
import inv.feature.portfolio.settings.impl.presentation.cell.ToggleSettingsShimmerCell
import inv.feature.portfolio.settings.impl.presentation.viewmodel.SettingsViewModel
import inv.requkler.RequklerAdapter as CellAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import presenter.PortfolioSettingsPresenter
import app.result2.LoadResult
import ru.melrano.investor.R
import app.snackbar.DesignSnackbar
import textwatcher.registry.TextWatcherRegistry
import ui.common.ThemeAttrs
import unnamed.CommonUtils2

class SettingsFragment : BaseScopeFragment(R.layout.fragment_portfolio_settings), DependencyProvider {

    override val dependencies: List<PortfolioSettingsFeatureImpl> = listOf(PortfolioSettingsFeatureImpl.instance)

    /**
     * New name for the account being renamed. It is sent on save (null becomes an empty string)
     * and applied to the item when the rename succeeds.
     */
    var selectedAccountName: String? = null

    /**
     * Cell of the account being renamed. Its item supplies the account number for the request and
     * the success message, and the old name to restore on failure.
     */
    var renamedAccountCell: AccountCell? = null

    val viewBinding: FragmentPortfolioSettingsBinding by ViewBindingDelegate(FragmentPortfolioSettingsBinding::bind)

    // Resolved from this fragment's own view model store and scope
    internal val viewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The view model is keyed to this fragment's viewModelStore and resolved from the
        // fragment's scope, with no qualifier and no parameters. The lazy does no locking, so
        // first access must come from one thread, as the main-thread lifecycle callbacks do.
        org.koin.androidx.viewmodel.resolveViewModel(
            SettingsViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }

    /**
     * One registry lives as long as the fragment. The presenter and every AccountCell get this
     * same instance, including cells from later list rebuilds.
     */
    private val sharedState = TextWatcherRegistry()

    /**
     * Fixed placeholder layout shown while loading. The same cell instances are passed to the
     * adapter on each Loading state.
     */
    private val shimmerCells = listOf(
        HeaderShimmerCell(),
        RequklerProductShimmerCell(true),
        RequklerProductShimmerCell(false),

        HeaderShimmerCell(),
        RequklerProductShimmerCell(true),
        RequklerProductShimmerCell(false),

        HeaderShimmerCell(),
        AccountShimmerCell(),
        AccountShimmerCell(),
        HeaderShimmerCell(),
        SelectableSettingsShimmerCell(),
        ToggleSettingsShimmerCell(true),
        ToggleSettingsShimmerCell(true),
        ToggleSettingsShimmerCell(false)
    )

    /**
     * Resolved from the fragment's scope on first use and reused afterwards.
     */
    private val announcerLazy: AssetsListListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(AssetsListListener::class, null, null)
    }

    /** The screen's analytics, for the handlers. */
    val announcer: AssetsListListener
        get() = announcerLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseScopeFragment>.onCreate(savedInstanceState)
        // Loading starts here and not in onViewCreated, so a recreated view (for example after
        // returning from the back stack) does not trigger another load. The collectors in
        // onViewCreated pick up the current state.
        viewModel.load()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super<BaseScopeFragment>.onViewCreated(root, savedInstanceState)

        // A new presenter is built for each view. Each handler gets the fragment so it can reach
        // its state and view model.
        val presenter = PortfolioSettingsPresenter(
            sharedState = sharedState,
            simpleItemClickHandler = SimpleItemClickHandler(this),
            toggleItemClickHandler = ToggleItemClickHandler(this),
            accountRenameClickHandler = AccountRenameClickHandler(this),
            selectableItemClickHandler = SelectableItemClickHandler(this),
            focusChangeHandler = FocusChangeHandler(this),
            settingsTouchListener = SettingsTouchListener(this),
            resources = resources
        )

        val adapter = CellAdapter()

        setDetachableAdapter(viewBinding.settingsList, adapter)

        // Each emission rebuilds the whole cell list from scratch. Collection stops when the view
        // is destroyed.
        viewModel.itemsFlow
            .onEach { newItems ->
                val cells = buildList<Cell> {
                    newItems.forEachIndexed { index, item ->
                        // A row shows a divider when the next item is another visible row
                        val showDivider = index != newItems.lastIndex && newItems[index + 1].let {
                            it !is PortfolioSettingsItem.HeaderItem &&
                                it !is PortfolioSettingsItem.AccountsItem &&
                                !(it is PortfolioSettingsItem.SwitchItem && !it.isVisible)
                        }

                        // Headers and selectable rows never take the divider flag; only navigation
                        // and visible switch rows use it.
                        val cell: Cell? = when (item) {
                            is PortfolioSettingsItem.AccountsItem -> CellGroup().apply {
                                setHeader(AccountSettingsCell(item, presenter.accountRenameClickHandler))
                                // One AccountCell per account, then a trailing xsmall space. With
                                // no accounts, the group holds only its header and that space.
                                val accountCells = buildList<Cell> {
                                    for (account in item.accounts) {
                                        add(
                                            AccountCell(
                                                account,
                                                presenter.focusChangeHandler,
                                                presenter.settingsTouchListener,
                                                presenter.sharedState
                                            )
                                        )
                                    }
                                    add(SpaceCell(presenter.resources.getDimensionPixelOffset(R.dimen.ds_margin_xsmall), 1))
                                }
                                replaceTailAnimated(accountCells, true)
                            }
                            is PortfolioSettingsItem.HeaderItem -> HeaderSettingsCell(item)
                            is PortfolioSettingsItem.SelectableItem ->
                                SelectableSettingsCell(item, presenter.selectableItemClickHandler)
                            is PortfolioSettingsItem.NavigationItem ->
                                SimpleSettingsCell(item, presenter.simpleItemClickHandler, showDivider)
                            is PortfolioSettingsItem.SwitchItem ->
                                if (item.isVisible) {
                                    ToggleSettingsCell(item, presenter.toggleItemClickHandler, showDivider)
                                } else {
                                    null
                                }
                        }

                        // Hidden switches produce null here and add no cell.
                        cell?.let { add(it) }

                        // Rows without a divider are followed by a small gap instead
                        if (
                            (item is PortfolioSettingsItem.SwitchItem || item is PortfolioSettingsItem.NavigationItem) &&
                            !showDivider
                        ) {
                            add(SpaceCell(presenter.resources.getDimensionPixelOffset(R.dimen.ds_margin_xxxsmall), 1))
                        }
                    }
                }

                // The full list replaces the adapter content each time.
                adapter.updateSections(cells, true)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            // The three checks are independent. Only the error view and the shimmer cells are
            // driven from here; the real cells come from itemsFlow.
            viewModel.loadResultOut.collect { state ->
                val value = state.value
                if (value is LoadResult.Loading) {
                    viewBinding.settingsError.visibility = View.GONE
                    adapter.updateSections(shimmerCells, true)
                }
                if (state.isSuccess) {
                    val items = value as List<*>
                    viewBinding.settingsError.visibility = View.GONE
                    // The service may be unavailable, so null counts as accessibility being off
                    // when the item count is reported.
                    val accessibilityManager = requireContext().getSystemService(
                        Context.ACCESSIBILITY_SERVICE
                    ) as AccessibilityManager?
                    val isAccessibilityEnabled = accessibilityManager != null && accessibilityManager.isEnabled
                    announcerLazy.onItemsLoaded(items.size, isAccessibilityEnabled)
                }
                // Failure shows the error view and wires its button to start the load again. Cells
                // already in the adapter stay as they were.
                if (value is LoadResult.Failure) {
                    val binding = viewBinding
                    binding.settingsError.visibility = View.VISIBLE
                    binding.settingsError.setButtonOnClickListener { viewModel.load() }
                    announcerLazy.onLoadError()
                }
            }
        }

        viewBinding.toolbar.setNavigationOnClickListener {
            // Going through the dispatcher lets registered back callbacks run before the default
            // back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.renameResults.collect { result ->
                viewBinding.saveButton.stopLoading()
                hideKeyboard()
                if (result.isSuccess) {
                    showRenameSuccess()
                    // On success the typed name is applied to the item.
                    viewModel.applyAgreementName(renamedAccountCell!!.item, selectedAccountName)
                } else {
                    val snackBar = DesignSnackbar.make(9, view, getString(R.string.rename_snackbar_error_text))
                    snackBar.setIcon(
                        CommonUtils2.tintDrawable(
                            androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_36_round_speech_bubble_exclamation)!!,
                            ThemeAttrs.resolveColor(R.attr.ds_iconWarning, requireContext())
                        )
                    )
                    snackBar.duration = -1
                    snackBar.show()
                    // On failure the item's existing name is passed back, so the account keeps its
                    // old name after the error snackbar.
                    viewModel.applyAgreementName(renamedAccountCell!!.item, renamedAccountCell!!.item.name)
                }
            }
        }

        // The spinner keeps running until renameResults emits. The request uses the selected
        // cell's account number and the typed name.
        viewBinding.saveButton.setOnButtonClickListener { viewBinding.saveButton.startLoading(); viewModel.renameAgreement(renamedAccountCell!!.item.number, selectedAccountName.orEmpty()) }

        // The listener gets the fragment so touches on the list can act on screen state.
        viewBinding.settingsList.addOnItemTouchListener(SettingsListListener(this))
    }

    /**
     * Works on whichever view holds focus in the activity, not only views in this fragment. If
     * nothing is focused, it does nothing.
     */
    fun hideKeyboard() {
        val view = requireActivity().currentFocus
        view?.clearFocus()
        if (view != null && view.context != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The focused view's window token tells the input method which window's keyboard to
            // close.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun showRenameSuccess() {
        // The success message formats the renamed account's number into the string, so
        // renamedAccountCell must still be set here.
        val snackBar = DesignSnackbar.make(
            9,
            view,
            getString(R.string.rename_snackbar_success_text_patern, renamedAccountCell!!.item.number)
        )
        snackBar.duration = -1

        snackBar.show()
    }
}
