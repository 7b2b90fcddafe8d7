/*
 * Feeds the view model's favorite state into a menu item until cancelled.
 */
package inv.feature.instrument.main.presentation

import android.view.MenuItem

internal suspend fun InstrumentDetailMainFragment.collectFavoriteItem(item: MenuItem) {
    viewModel.favoriteState.collect(FavoriteItemCollector(item, this))
}
