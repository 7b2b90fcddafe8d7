/*
 * Turns each theme string into a fresh theme cell and redraws the list.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.cell.ProfileCell
import ru.melrano.investor.R

/** Callback lambda inside ProfileApplicationDelegate.observe - theme observer */
internal class ThemeObserver(
    private val delegate: ProfileApplicationDelegate<BaseScopeFragment>,
) : (String) -> Unit {
    override fun invoke(theme: String) {
        val label = delegate.fragment.resources.getString(R.string.profile_theme_title)
        // The THEME_CELL entry is overwritten, so repeated emissions keep a single theme cell
        // showing the newest value.
        delegate.cells[ProfileApplicationDelegate.CellType.THEME_CELL] = ProfileCell(
            label,
            theme,
            R.drawable.ds_ic_36_drop,
            ThemeCellAction(delegate)
        )
        // Null map values are left out of what the adapter receives.
        delegate.adapter.replaceWithDiff(delegate.cells.values.filterNotNull(), true)
    }
}
