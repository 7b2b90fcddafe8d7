/*
 * Enables or disables the settings fragment's apply-changes button to match the toggled state
 * reported by the listener, without changing its visibility.
 */
package app.ui

import app.portfolio.rename.PortfolioSettingsItemListener
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment

class StatusChangedButtonHandler(
    private val fragment: SettingsFragment
) : PortfolioSettingsItemListener.ToggleButtonListener {
    override fun onToggled(enabled: Boolean) {
        fragment.run {
            viewBinding.btnApplyPortfolioChanges.isEnabled = enabled
        }
    }
}
