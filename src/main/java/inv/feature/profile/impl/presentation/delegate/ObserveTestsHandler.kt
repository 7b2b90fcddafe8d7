/*
 * Builds the tests status cell from an optional total-and-passed pair and redraws the section.
 */
package inv.feature.profile.impl.presentation.delegate

import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.presentation.cell.ProfileCell
import kotlin.Pair
import ru.melrano.investor.R

internal class ObserveTestsHandler(private val delegate: ProfileTariffsAndStatusesDelegate<BaseScopeFragment>) :
    Function1<Pair<Int, Int>?, Unit> {
    override fun invoke(totalAndPassedTestsCount: Pair<Int, Int>?) {
        // A null pair, or a second value of zero or less, shows a dash; for example (5, 3) formats
        // both numbers into the subtitle, while (5, 0) gives the dash.
        val testsStatus = if (totalAndPassedTestsCount != null && totalAndPassedTestsCount.second > 0) {
            delegate.fragment.getString(
                R.string.profile_tests_subtitle,
                totalAndPassedTestsCount.first,
                totalAndPassedTestsCount.second
            )
        } else {
            "—"
        }

        // Uses the same STATUS_CELL key as the qualification handler, so whichever handler runs
        // last decides the shown cell.
        delegate.cells[ProfileTariffsAndStatusesDelegate.CellType.STATUS_CELL] = ProfileCell(
            delegate.fragment.getString(R.string.profile_tests_title),
            testsStatus,
            R.drawable.ds_ic_36_medal,
            TestsAction(
                delegate
            )
        )
        delegate.updateSection()
    }
}
