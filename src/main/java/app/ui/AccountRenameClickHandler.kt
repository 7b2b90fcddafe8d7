/*
 * Flips the expanded state of an accounts item on click by giving the fragment's view model a copy
 * with isExpanded inverted, so the list entry is replaced rather than changed in place.
 */
package app.ui

import app.portfolio.rename.PortfolioSettingsItemListener
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment
import logging.Logger2
import logging.Logger

/**
 * Обработчик кликов по редактируемым элементам имен счетов.
 */
class AccountRenameClickHandler(
    private val fragment: SettingsFragment,
) : PortfolioSettingsItemListener.AccountRenameItemListener {

    override fun onAccountRenameItemClick(item: PortfolioSettingsItem.AccountsItem) {
        fragment.run {
            Logger2.root.debug("handleAccountSettingsItemClick($item)")
            Logger2.root.debug("onAccountNamesHeaderClick()")
            // A collapsed item (false) comes back expanded (true), and an expanded one comes back
            // collapsed.
            viewModel.replaceItem(item.copy(isExpanded = !item.isExpanded))
        }
    }

}
