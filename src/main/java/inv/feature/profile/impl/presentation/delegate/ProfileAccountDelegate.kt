package inv.feature.profile.impl.presentation.delegate

import android.view.View
import app.cells.Cell
import app.cells.HeaderedItemList
import app.profile.analytics.ProfileAnalytics
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import java.util.EnumMap

/**
 * Fills the profile's account section: the tariff cell, from ProfileItemSettingViewModel's tariff
 * subtitle, opening the tariffs on a click.
 */
class ProfileAccountDelegate<out F : BaseScopeFragment>(
    fragment: F,
    internal val adapter: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /** Keys for the cells of the section; writing a key again replaces its cell. */
    enum class CellType {
        TARIFF_CELL
    }

    internal val cells = EnumMap<CellType, Cell?>(CellType::class.java)

    internal val analyticsTracker: Lazy<ProfileAnalytics> = injectUnsafe()

    private val viewModel: ProfileItemSettingViewModel by viewModel()

    override fun onViewCreated(view: View) {
        observe()
    }

    /** Bound to the view lifecycle, so each recreated view observes once. */
    fun observe() {
        val tariffObserver = TariffObserver(this)
        viewModel.subtitle.observe(fragment.viewLifecycleOwner, AccountObserverAdapter { tariffObserver(it as String) })
    }
}
