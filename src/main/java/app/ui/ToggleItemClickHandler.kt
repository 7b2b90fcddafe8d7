/*
 * Routes a click on a switch item to the view model handler chosen by the item's resource id. The
 * covered switches are the aggregation screen, show-aggregation-first, payments, stories and
 * textbook switches. Each handler receives the clicked item itself.
 */
package app.ui

import app.portfolio.rename.PortfolioSettingsItemListener
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment
import logging.Logger2
import ru.melrano.investor.R
import logging.Logger

class ToggleItemClickHandler (
    private val fragment: SettingsFragment,
    ) : PortfolioSettingsItemListener.ToggleItemListener {
    override fun onToggleItemClick(item: PortfolioSettingsItem.SwitchItem) {
        fragment.run {
            Logger2.root.debug("handleToggleItemClick($item)")
            // The payments switch is routed to onShowingEventsToggleClick; an id outside these
            // five is only logged.
            when (item.id) {
                R.id.showing_aggregation_screen_settings_item -> viewModel.onShowingAggregationScreenToggleClick(item)
                R.id.show_aggregation_screen_first_settings_item -> viewModel.onShowAggregationScreenFirstToggleClick(item)
                R.id.showing_payments_settings_item -> viewModel.onShowingEventsToggleClick(item)
                R.id.showing_stories_settings_item -> viewModel.onShowingStoriesToggleClick(item)
                R.id.showing_textbook_settings_item -> viewModel.onShowingTextBookToggleClick(item)
            }
        }
    }
}
