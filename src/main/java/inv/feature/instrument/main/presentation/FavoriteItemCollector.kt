/*
 * Keeps the favourite menu item in step with the favourite state. A loaded Boolean sets its check,
 * icon and visibility, a loading value disables it, and a failure hides it.
 */
package inv.feature.instrument.main.presentation

import android.view.MenuItem
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import app.result2.LoadResult
import ru.melrano.investor.R

internal class FavoriteItemCollector(
    private val item: MenuItem,
    private val fragment: InstrumentDetailMainFragment
) : FlowCollector<LoadResult<Any>> {
    override suspend fun emit(result: LoadResult<Any>) {
        with(fragment) {
            if (result.isSuccess) {
                val isFavorite = result.value as Boolean

                item.isChecked = isFavorite
                item.isEnabled = true
                // The item is visible only when both the favorites feature and
                // isFavoriteAvailable() are true, even though the state loaded.
                item.isVisible = viewModel.favoritesFeature.isEnabled() && viewModel.isFavoriteAvailable()
                item.icon = if (isFavorite) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_24_star_alt1)
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_24_star_alt2)
                }
                // This is applied after the icon is replaced, so it acts on the new drawable.
                tintMenuIcon(item)
            }
            if (result.value is LoadResult.Loading) {
                // Loading only disables taps; checked state, icon and visibility stay as last set.
                item.isEnabled = false
            }
            if (result.value is LoadResult.Failure) {
                item.isChecked = false
                item.isEnabled = false
                item.isVisible = false
            }
        }
    }
}
