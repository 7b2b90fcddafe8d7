/*
 * Callback receiving the settings Button item that was clicked.
 */
package app.portfolio.rename;

import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem;

public interface ButtonClickListener {
    void onButtonClick(PortfolioSettingsItem.SelectableItem.Button button);
}
