/*
 * Handles clicks on navigation items of the settings screen by their resource id. For the two
 * sorting items it first reports an analytics event through the view model. It then opens the
 * assets sorting screen with the matching sorting type, using the router found in the fragment's
 * parents. Any other id is logged and otherwise ignored.
 */
package app.ui

import app.portfolio.rename.PortfolioSettingsItemListener
import inv.feature.portfolio.settings.api.domain.assetsSection.SortingScreenType
import inv.feature.portfolio.settings.api.navigation.AssetsSortingScreen
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment
import logging.Logger2
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import logging.Logger

/**
 * Обработчик кликов по простым элементам настроек.
 */
class SimpleItemClickHandler(
    private val fragment: SettingsFragment,
) : PortfolioSettingsItemListener.SimpleItemListener {

    override fun onSimpleItemClick(item: PortfolioSettingsItem.NavigationItem) {
        fragment.run {
            Logger2.root.debug("handleSimpleItemClick($item)")
            // The analytics call runs before the navigation block, and both blocks match the same
            // two ids.
            when (item.id) {
                    R.id.sorting_asset_groups_settings_item -> viewModel.analytics.onSortApplied()
                    R.id.sorting_asset_settings_item -> viewModel.analytics.onSortOpened()
            }
            when (item.id) {
                // The router is looked up again on every click rather than being kept.
                R.id.sorting_asset_groups_settings_item -> navigateForward(
                    router = findConveyRouterInParents(),
                    screen = AssetsSortingScreen(SortingScreenType.ASSETS_GROUP_SORTING),
                )
                R.id.sorting_asset_settings_item -> navigateForward(
                    router = findConveyRouterInParents(),
                    screen = AssetsSortingScreen(SortingScreenType.ASSETS_SORTING)
                )
            }

        }
    }

}
