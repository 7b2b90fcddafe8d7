package app.portfolio.rename

import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem

/**
 * The listeners of the portfolio settings rows: each row's cell reports its clicks through one of
 * these, and the settings screen's handlers implement them.
 */
interface PortfolioSettingsItemListener {

    /** A tap on a row that opens another screen. */
    interface SimpleItemListener : SwitchClickListener {
        fun onSimpleItemClick(item: PortfolioSettingsItem.NavigationItem)

        override fun onSwitchChanged(item: PortfolioSettingsItem.NavigationItem) = onSimpleItemClick(item)
    }

    /** A change of an on/off row. */
    interface ToggleItemListener {
        fun onToggleItemClick(item: PortfolioSettingsItem.SwitchItem)

        /** The field reports its own [id]; the row is known by the item. */
        fun onChange(id: Int, item: PortfolioSettingsItem.SwitchItem) = onToggleItemClick(item)
    }

    /** A choice of the pages that the section settings apply to. */
    interface ButtonClickListener : app.portfolio.rename.ButtonClickListener

    /** The apply button's state following an account name's edits. */
    interface ToggleButtonListener : ToggleListener

    /** A tap on the accounts' header, which opens or closes their group. */
    interface AccountRenameItemListener {
        fun onAccountRenameItemClick(item: PortfolioSettingsItem.AccountsItem)
    }

    /** An account's name field gaining ([show] true) or losing focus. */
    interface HasFocusListener : RenameWarningListener {
        fun onHasFocus(show: Boolean)

        override fun onWarningChanged(showWarning: Boolean) = onHasFocus(showWarning)
    }
}
