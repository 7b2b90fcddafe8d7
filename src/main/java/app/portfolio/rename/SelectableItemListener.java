/*
 * Callback receiving the PortfolioSettingsItem option that was clicked.
 */
package app.portfolio.rename;

import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem;

public interface SelectableItemListener {
    void onSelectableClick(PortfolioSettingsItem.Option it);
}
