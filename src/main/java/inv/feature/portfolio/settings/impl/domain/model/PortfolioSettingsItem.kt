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
    ) : PortfolioSettingsItem() {
        /** The header's text, as the header cell reads it. */
        val title: String get() = text
    }

    /** A row that opens another screen; [description] is shown under the title when given. */
    data class NavigationItem(
        override val itemId: Int,
        @DrawableRes val iconRes: Int,
        val title: String,
        val description: String? = null,
    ) : PortfolioSettingsItem() {
        val icon: Int get() = iconRes
        /** The subtitle as text; [subtitleRes] is a string resource used when no text is given. */
        val subtitle: String? = description
        val subtitleRes: Int? = null
    }

    data class AccountsItem(
        override val itemId: Int,
        val title: String,
        val accounts: List<Account2>,
        val isPluralAccounts: Boolean,
        val visibility: Boolean,
        /** Whether the accounts' group is open under its header. */
        val isExpanded: Boolean = false,
    ) : PortfolioSettingsItem() {
        /** The header shows its expand chevron only when there are accounts to show. */
        val hasChevron: Boolean get() = visibility
        val expanded: Boolean get() = isExpanded
        val content: List<Account2> get() = accounts
    }

    /** An on/off row: [isChecked] is the setting, [isEnabled] whether it can be changed. */
    data class SwitchItem(
        override val itemId: Int,
        @DrawableRes val iconRes: Int,
        val title: String,
        val isChecked: Boolean,
        val isEnabled: Boolean,
        /** A hidden switch gets no row on the screen. */
        val isVisible: Boolean = true,
    ) : PortfolioSettingsItem() {
        val icon: Int get() = iconRes
        /** Whether the switch can be changed, as the toggle cell compares it. */
        val state: Boolean get() = isEnabled
    }

    /** The choice of the pages that the section settings apply to. */
    data class SelectableItem(
        override val itemId: Int,
        val isEnabled: Boolean,
        val selectedButton: Button,
    ) : PortfolioSettingsItem() {
        val button: Button get() = selectedButton

        enum class Button {
            ALL_ACCOUNT_PAGE,
            ACCOUNT_PAGES,
        }
    }
}
