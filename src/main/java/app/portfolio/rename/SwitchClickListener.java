/*
 * Callback receiving the navigation item whose switch was changed.
 */
package app.portfolio.rename;

import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem;

public interface SwitchClickListener {
    void onSwitchChanged(PortfolioSettingsItem.NavigationItem item);
}
