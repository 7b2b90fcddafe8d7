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
 * Fills the profile's tariffs and statuses section: the tariff cell, opening the tariffs, and the
 * status cell, which shows either the qualified investor status or the passed tests.
 */
class ProfileTariffsAndStatusesDelegate<out F : BaseScopeFragment>(
    fragment: F,
    internal val adapter: HeaderedItemList,
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /** Keys for the cells of the section, in the order they are shown. */
    enum class CellType {
        TARIFF_CELL,
        STATUS_CELL
    }

    internal val cells = EnumMap<CellType, Cell?>(CellType::class.java)

    internal val analyticsTracker: Lazy<ProfileAnalytics> = injectUnsafe()

    private val viewModel: ProfileItemSettingViewModel by viewModel()

    override fun onViewCreated(view: View) {
        setUpAndUpdateSection()
        observe()
    }

    /** The tariff cell shows at once, without a subtitle until the tariffs have loaded. */
    private fun setUpAndUpdateSection() {
        cells[CellType.TARIFF_CELL] = ProfileCell(
            fragment.getString(R.string.profile_tariff_title),
            "",
            R.drawable.ds_ic_36_speedometer_alt1,
            TariffSectionAction(this)
        )
        updateSection()
    }

    /** Bound to the view lifecycle, so each recreated view observes once. */
    private fun observe() {
        val owner = fragment.viewLifecycleOwner
        viewModel.subtitle.observe(owner, ObserverAdapter(ObserveTariffSubtitleHandler(this)))
        viewModel.isDark.observe(owner, ObserverAdapter(ObserveQualStatusHandler(this)))
        viewModel.sizes.observe(owner, ObserverAdapter(ObserveTestsHandler(this)))
    }

    /** Shows the cells filled so far; empty slots are left out. */
    internal fun updateSection() {
        adapter.replaceWithDiff(cells.values.filterNotNull(), true)
    }
}
