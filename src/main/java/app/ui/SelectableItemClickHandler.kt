/*
 * Forwards a click on a selectable item's button to the fragment's view model after writing a
 * debug log line, with no handling of its own.
 */
package app.ui

import app.portfolio.rename.PortfolioSettingsItemListener
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment
import logging.Logger2
import logging.Logger

/**
 * Обработчик кликов по кнопкам селектируемых элементов.
 */
class SelectableItemClickHandler(
    private val fragment: SettingsFragment,
) : PortfolioSettingsItemListener.ButtonClickListener {

    override fun onButtonClick(button: PortfolioSettingsItem.SelectableItem.Button) {
        fragment.run {
            Logger2.root.debug("handleSelectableItemClick($button)")
            // The clicked button object is passed on unchanged.
            viewModel.onSelectedButtonClick(button)
        }
    }

}
