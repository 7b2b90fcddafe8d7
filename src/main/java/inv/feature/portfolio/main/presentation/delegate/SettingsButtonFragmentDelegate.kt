/*
 * Shows a settings cell in the portfolio's SETTINGS section while the view model reports a
 * non-Idle state, and opens the settings screen when that cell is tapped. onCreate installs a
 * click listener on the section. onViewCreated collects the view model state and either clears the
 * section or inserts the cell. The view model and the analytics listener are both resolved lazily
 * from the delegate's scope on first use.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.presentation.delegate

import android.view.View
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.cells.BindableItem
import app.cells.ItemClickListener
import app.cells.HeaderedItemList
import common.result2.Result2
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.main.presentation.cell.SettingsCell
import inv.feature.portfolio.manager.PortfolioSectionType
import inv.feature.portfolio.pref.api.navigation.SettingsScreen
import kotlinx.coroutines.launch
import agreement.coordinator.ScopedViewModelFactory
import unnamed.findConveyRouterInParents
import unnamed.navigateForward

class SettingsButtonFragmentDelegate<F>(f: F) :
    FragmentDelegate<F>(f) where F: BaseScopeFragment, F: ScopedViewModelFactory {

    /**
     * Resolved against the fragment's ViewModelStore, so it is shared with other lookups of the
     * same class in that store; NONE skips locking, so first access should come from a single
     * thread.
     */
    private val viewModel: SettingsButtonViewModel by lazy(LazyThreadSafetyMode.NONE) {
        org.koin.androidx.viewmodel.resolveViewModel(
            SettingsButtonViewModel::class,
            fragment.viewModelStore,
            null, fragment.defaultViewModelCreationExtras,
            null,
            scope,
            null
        )
    }
    private val analytics: PortfolioAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<PortfolioAnalyticsListener>(PortfolioAnalyticsListener::class, null, null)
    }

    /**
     * The same cell instance is reused for every insert.
     */
    private val settingsCell = SettingsCell()

    override fun onCreate() {
       // The listener is attached to the section object that getSection returns at onCreate time.
       getSection().listener = object : ItemClickListener {
           override fun onItemClick(item: BindableItem<*>, v: View?, data: Any?) {
               onSettingsCellClicked(item, v)
           }

           private fun onSettingsCellClicked(item: BindableItem<*>, v: View?) {
              // Clicks on any other item type in the section are ignored.
              if(item is SettingsCell) {
                  analytics.onRetryClicked()
                  fragment.findConveyRouterInParents().navigateForward(SettingsScreen)
              }
           }
       }
    }

    override fun onViewCreated(v: View) {
        // This collection is launched again on every onViewCreated, so each new view gets its own
        // collector.
        fragment.viewLifecycleScope.launch {
            viewModel.state.collect { result ->
                when (result.value) {
                    is Result2.Idle -> getSection().clear()
                    else -> getSection().insert(settingsCell, true)
                }
            }
        }
    }

    /**
     * The section is looked up by the SETTINGS key on every call, and both the listener setup and
     * the state handling go through it.
     */
    fun getSection() = fragment.create<HeaderedItemList>(PortfolioSectionType.SETTINGS)

}
