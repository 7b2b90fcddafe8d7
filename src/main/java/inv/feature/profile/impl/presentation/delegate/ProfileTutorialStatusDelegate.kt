/*
 * Shows a profile status row in a section of the profile screen. The view model's two live values
 * each rebuild that row. Both observers write the same two slots of an enum-keyed map, and each
 * then pushes the map's values into the section. The row therefore reflects whichever value
 * arrived last. A qualified flag shows a qualification row, and test counts show a tests row.
 */
package inv.feature.profile.impl.presentation.delegate

import android.view.View
import app.profile.analytics.ProfileAnalytics
import unnamed.CommonUtils2
import app.cells.Cell
import app.cells.HeaderedItemList
import app.settings2.FeatureToggles
import inv.coreui.cell.SpaceCell
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.profile.impl.presentation.cell.ProfileCell
import inv.feature.profile.impl.presentation.viewmodel.ProfileItemSettingViewModel
import inv.feature.welsaria.api.presentation.navigation.WelsaRiaProxyNavigationScreen
import ru.melrano.investor.R
import share.app.navigation.TutorialsScreen
import app.currency3.UiHelpers.Companion.openTutorial
import java.util.EnumMap

class ProfileTutorialStatusDelegate<T : BaseScopeFragment>(fragment: T, private val section: HeaderedItemList) : FragmentDelegate<T>(fragment) {

    /**
     * Declaration order sets the display order, because EnumMap iterates by ordinal: the status
     * row first, then the spacer.
     */
    enum class CellType {
        STATUS_CELL,
        SPACE_CELL
    }

    private val analyticsTracker: ProfileAnalytics by injectUnsafe()

    private val featureToggles: FeatureToggles by injectUnsafe()

    private val viewModel: ProfileItemSettingViewModel by viewModel()

    /** The cell in each slot, in the slots' order; submit shows them in the section. */
    private val cells = EnumMap<CellType, Cell>(CellType::class.java)

    override fun onViewCreated(view: View) {
        // Observers are registered first, and only then does load ask the view model for data.
        observe()
        viewModel.load()
    }

    /**
     * Replaces the whole section content with the map's current cells, passing force through to
     * replaceWithDiff.
     */
    private fun submit(force: Boolean) {
        section.replaceWithDiff(cells.values.toList(), force)
    }

    fun observe() {
        // A false value changes nothing, so whatever cells are already in the map stay shown.
        viewModel.isDark.observe(fragment.viewLifecycleOwner) { isQualified: Boolean ->
            if (isQualified) {
                // Overwrites any tests row that the sizes observer put in this slot.
                cells[CellType.STATUS_CELL] = ProfileCell(
                    title = fragment.resources.getString(R.string.profile_qual_title),
                    subtitle = fragment.resources.getString(R.string.profile_qual_subtitle),
                    iconId = R.drawable.ds_ic_36_medal,
                    onCellClick = {
                        analyticsTracker.trackQualStatusClick()
                        openTutorial(fragment, TutorialsScreen.ProductScreen(9))
                    }
                )
                cells[CellType.SPACE_CELL] = SpaceCell(
                    fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall),
                    1
                )
                submit(true)
            }
        }

        // Always replaces the status slot, even when data is null, so this can override the
        // qualification row.
        viewModel.sizes.observe(fragment.viewLifecycleOwner) { data: Pair<*, *>? ->
            // Shows the passed/total counter only when there is at least one test
            val passedTests: String = if (data != null && (data.second as Int) > 0) {
                // For example, the pair (3, 5) fills the subtitle format with 3 and 5, while a
                // null pair or a total of 0 shows a dash.
                fragment.getString(R.string.profile_tests_subtitle, data.first, data.second)
            } else {
                "—"
            }

            cells[CellType.STATUS_CELL] = ProfileCell(
                title = fragment.resources.getString(R.string.profile_tests_title),
                subtitle = passedTests,
                iconId = R.drawable.ds_ic_36_medal,
                onCellClick = {
                    analyticsTracker.trackTestUnqualClick()
                    CommonUtils2.navigateForward(
                        CommonUtils2.findConveyRouterInParents(fragment),
                        WelsaRiaProxyNavigationScreen()
                    )
                }
            )
            // Rebuilt with the same size as in the qualified path, so the spacer looks identical
            // whichever observer fired.
            cells[CellType.SPACE_CELL] = SpaceCell(
                fragment.resources.getDimensionPixelSize(R.dimen.ds_margin_xsmall),
                1
            )
            submit(true)
        }
    }

}
