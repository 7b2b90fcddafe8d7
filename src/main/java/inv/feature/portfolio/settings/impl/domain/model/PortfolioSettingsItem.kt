package inv.feature.portfolio.settings.impl.domain.model

import androidx.annotation.DrawableRes
import app.account.Account2

/**
 * One row of the portfolio settings screen; [itemId] is the row's view id.
 */
sealed class PortfolioSettingsItem {
    abstract val itemId: Int

    val id: Int
        get() = itemId

    data class HeaderItem(
        override val itemId: Int,
        val text: String,
    ) : PortfolioSettingsItem()

    /** A row that opens another screen; [description] is shown under the title when given. */
    data class NavigationItem(
        override val itemId: Int,
        @DrawableRes val iconRes: Int,
        val title: String,
        val description: String? = null,
    ) : PortfolioSettingsItem()

    data class AccountsItem(
        override val itemId: Int,
        val title: String,
        val accounts: List<Account2>,
        val isPluralAccounts: Boolean,
        val visibility: Boolean,
    ) : PortfolioSettingsItem()

    /** An on/off row: [isChecked] is the setting, [isEnabled] whether it can be changed. */
    data class SwitchItem(
        override val itemId: Int,
        @DrawableRes val iconRes: Int,
        val title: String,
        val isChecked: Boolean,
        val isEnabled: Boolean,
    ) : PortfolioSettingsItem()

    /** The choice of the pages that the section settings apply to. */
    data class SelectableItem(
        override val itemId: Int,
        val isEnabled: Boolean,
        val selectedButton: Button,
    ) : PortfolioSettingsItem() {
        enum class Button {
            ALL_ACCOUNT_PAGE,
            ACCOUNT_PAGES,
        }
    }
}
