/*
 * Builds the extra-settings section of the settings screen. onCreate sets a fixed header, and once
 * the view exists every agreement emission from the view model rebuilds the checkable cells; the
 * agreement type, its configuration and a feature flag decide which cells appear and how they are
 * checked. getCheckedStates reads the displayed cells back as a map from type to checked state.
 */
package inv.feature.portfolio.pref.impl.presentation.delegate

import app.portfolio.analytics.ViewAnalyticsListener
import android.view.View
import app.cells.HeaderedItemList
import app.portfolio.flags.PortfolioFeatureFlags
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.coreui.fragment.injectUnsafe
import inv.network.entity.agreement.Agreement.AgreementType
import inv.feature.portfolio.pref.api.domain.model.ExtraSectionType
import inv.feature.portfolio.pref.impl.presentation.SettingsFragment
import inv.feature.portfolio.pref.impl.presentation.SettingsViewModel2
import inv.feature.portfolio.pref.impl.presentation.cell.CheckableCell
import inv.feature.portfolio.pref.impl.presentation.cell.ExtraGroupHeaderCell
import app.portfolio.agreement.AgreementInfoConfigurationVO
import inv.feature.portfolio.pref.impl.presentation.model.SettingsSections
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class ExtraSectionDelegate(
    fragment: SettingsFragment,
) : FragmentDelegate<SettingsFragment>(fragment) {

    private val viewModel by viewModel<SettingsViewModel2>()
    private val extraSettings by injectUnsafe<ViewAnalyticsListener>()
    /**
     * Gates the payments cell, which is left out whenever isUpcomingPayments returns false.
     */
    private val featureToggles by injectUnsafe<PortfolioFeatureFlags>()

    override fun onCreate() {
        val section = fragment.create(SettingsSections.EXTRA_SECTION) as HeaderedItemList
        section.header = ExtraGroupHeaderCell(fragment.getText(R.string.settings_extra_title))
    }

    override fun onViewCreated(view: View) {
        // Launched in the scope from viewLifecycleScope, so collection runs as long as that scope
        // does, and every emitted agreement rebuilds the section.
        viewLifecycleScope(fragment).launch {
            viewModel.currentAgreementFlow.collect(::handleVisibilityConfiguration)
        }
    }

    private fun handleVisibilityConfiguration(info: AgreementInfoConfigurationVO) {
        // For IIS agreements the stories cell is dropped and true goes to the guide cell's fifth
        // argument; for other agreement types false goes there.
        val isIis = info.agreementType == AgreementType.IIS
        val handler = info.configuration

        // listOfNotNull drops the nulls from takeIf and takeUnless, leaving one to three cells in
        // the order payments, stories, guide. For example, a non-IIS agreement with the flag on
        // gives three cells, and an IIS agreement with the flag off gives only the guide cell.
        val cells = listOfNotNull(
            ExtraSectionType.PAYMENTS.takeIf { featureToggles.isUpcomingPayments() }?.let { type ->
                CheckableCell(
                    type = type,
                    title = fragment.getText(R.string.setting_payment),
                    checked = handler.isPaymentsVisible,
                    extraSettings,
                    true,
                )
            },
            ExtraSectionType.STORIES.takeUnless { isIis }?.let { type ->
                CheckableCell(
                    type = type,
                    title = fragment.getText(R.string.setting_stories),
                    checked = handler.isStoriesVisible,
                    extraSettings,
                    true,
                )
            },
            ExtraSectionType.GUIDE.let { type ->
                CheckableCell(
                    type = type,
                    title = fragment.getText(R.string.setting_guide),
                    checked = handler.isGuideVisible,
                    extraSettings,
                    isIis,
                )
            },
        )

        (fragment.create(SettingsSections.EXTRA_SECTION) as HeaderedItemList).replaceWithDiff(cells, true)
    }

    fun getCheckedStates(): LinkedHashMap<ExtraSectionType, Boolean> {
        val section = fragment.create(SettingsSections.EXTRA_SECTION) as HeaderedItemList
        // Each cell is cast to CheckableCell, so any other cell type in the snapshot throws. The
        // LinkedHashMap keeps display order, and a repeated type keeps only its last value.
        return section.snapshot().associateTo(LinkedHashMap()) { cell ->
            (cell as CheckableCell).type to cell.checked
        }
    }
}
