/*
 * Callback receiving the PortfolioSettingsItem action that was clicked.
 */
package app.portfolio.rename;

import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem;

public interface SettingsItemClickListener {
    void onItemClick(PortfolioSettingsItem.Action it);
}
