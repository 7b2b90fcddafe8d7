/*
 * Shows the settings fragment's apply-changes button while an edit field has focus, and hides it
 * again when focus is lost.
 */
package app.ui

import androidx.core.view.isVisible
import app.portfolio.rename.PortfolioSettingsItemListener
import inv.feature.portfolio.settings.impl.presentation.SettingsFragment

/**
 * Обработчик получения фокуса edit text.
 */
class FocusChangeHandler (
    private val fragment: SettingsFragment,
) : PortfolioSettingsItemListener.HasFocusListener {
    override fun onHasFocus(show: Boolean) {
        fragment.run {
            if (show) {
                viewBinding.btnApplyPortfolioChanges.isVisible = true
                // Only gaining focus is reported to the announcer; losing focus just hides the
                // button.
                announcer.onFilterOpened()
            } else {
                viewBinding.btnApplyPortfolioChanges.isVisible = false
            }
        }
    }
}
