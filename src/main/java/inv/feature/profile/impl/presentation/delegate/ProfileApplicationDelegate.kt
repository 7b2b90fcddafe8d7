package inv.feature.profile.impl.presentation.delegate

import android.view.View
import app.cells.Cell
import app.cells.HeaderedItemList
import app.profile.analytics.ProfileAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.cell.ProfileCell
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import java.util.EnumMap
import ru.melrano.investor.R

/**
 * Fills the profile's application section: notifications, the theme, whose subtitle follows the
 * chosen theme, and the entrance settings.
 */
class ProfileApplicationDelegate<out F : BaseScopeFragment>(
    fragment: F,
    internal val adapter: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /** Keys for the cells of the section, in the order they are shown. */
    enum class CellType {
        NOTIFICATIONS_CELL,
        THEME_CELL,
        ENTRANCE_CELL
    }

    internal val cells = EnumMap<CellType, Cell?>(CellType::class.java)

    internal val analyticsTracker: Lazy<ProfileAnalytics> = injectUnsafe()

    private val viewModel: ProfileItemSettingViewModel by viewModel()

    override fun onViewCreated(view: View) {
        setUpAndUpdateSection()
        observe()
    }

    /** All three cells show at once; the theme cell gets its subtitle when the theme is read. */
    private fun setUpAndUpdateSection() {
        val resources = fragment.resources
        cells[CellType.NOTIFICATIONS_CELL] = ProfileCell(
            resources.getString(R.string.profile_notifications),
            "",
            R.drawable.ds_ic_36_bell,
            NotificationsCellAction(this)
        )
        cells[CellType.THEME_CELL] = ProfileCell(
            resources.getString(R.string.profile_theme_title),
            "",
            R.drawable.ds_ic_36_drop,
            ThemeSectionAction(this)
        )
        cells[CellType.ENTRANCE_CELL] = ProfileCell(
            resources.getString(R.string.profile_entrance_title),
            "",
            R.drawable.ds_ic_36_lock_closed,
            EntranceCellAction(this)
        )
        adapter.replaceWithDiff(cells.values.filterNotNull(), true)
    }

    /** Bound to the view lifecycle, so each recreated view observes once. */
    private fun observe() {
        val themeObserver = ThemeObserver(this)
        viewModel.themeSubtitle.observe(fragment.viewLifecycleOwner, ApplicationObserverAdapter { themeObserver(it as String) })
    }
}
