/*
 * Builds the main settings section. onCreate sets a header and four draggable cells in a fixed
 * default order. Once the view exists, each agreement emission replaces those cells with ones in
 * the order held by that agreement's configuration. getCellKeys returns the cell types in their
 * displayed order.
 */
package inv.feature.portfolio.pref.impl.presentation.delegate

import android.view.View
import app.cells.HeaderedItemList
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.pref.api.domain.model.MainSectionType
import inv.feature.portfolio.pref.impl.presentation.SettingsFragment
import inv.feature.portfolio.pref.impl.presentation.SettingsViewModel2
import inv.feature.portfolio.pref.impl.presentation.cell.DraggableCell
import inv.feature.portfolio.pref.impl.presentation.cell.MainGroupHeaderCell
import app.portfolio.agreement.AgreementInfoConfigurationVO
import inv.feature.portfolio.pref.impl.presentation.model.SettingsSections
import kotlinx.coroutines.launch
import ru.melrano.investor.R

internal class MainSectionDelegate(
    fragment: SettingsFragment,
) : FragmentDelegate<SettingsFragment>(fragment) {

    private val viewModel by viewModel<SettingsViewModel2>()

    override fun onCreate() {
        val section = getSection()
        section.header = MainGroupHeaderCell(
            title = fragment.getText(R.string.settings_main_title),
            fragment.getText(R.string.settings_main_subtitle),
        )

        // The default order STOCK, BOND, FUND, CURRENCY stays on screen until the first agreement
        // emission replaces it.
        section.addAll(
            listOf(
                DraggableCell(
                    type = MainSectionType.STOCK,
                    title = fragment.getText(R.string.setting_stocks),
                ),
                DraggableCell(
                    type = MainSectionType.BOND,
                    title = fragment.getText(R.string.setting_bonds),
                ),
                DraggableCell(
                    type = MainSectionType.FUND,
                    title = fragment.getText(R.string.setting_funds),
                ),
                DraggableCell(
                    type = MainSectionType.CURRENCY,
                    title = fragment.getText(R.string.setting_currency),
                ),
            ),
        )
    }

    override fun onViewCreated(view: View) {
        viewLifecycleScope(fragment).launch {
            viewModel.currentAgreementFlow.collect(::handleVisibilityConfiguration)
        }
    }

    private fun handleVisibilityConfiguration(info: AgreementInfoConfigurationVO) {
        val handlerOrder = info.configuration.order

        // The configured order decides both which cells exist and their order; for example, an
        // order of BOND, STOCK yields only those two cells, with BOND first.
        val cells = handlerOrder.map { type ->
            val stringRes = when (type) {
                // Because this when is used as an expression, it must cover every MainSectionType
                // value, so adding a value without a title here fails compilation.
                MainSectionType.STOCK -> R.string.setting_stocks
                MainSectionType.BOND -> R.string.setting_bonds
                MainSectionType.FUND -> R.string.setting_funds
                MainSectionType.CURRENCY -> R.string.setting_currency
            }
            DraggableCell(
                type = type,
                title = fragment.getText(stringRes),
            )
        }
        getSection().replaceWithDiff(
            cells,
            true,
        )
    }

    /**
     * Every read and write of the main section goes through this lookup via fragment.create.
     */
    fun getSection() = fragment.create(SettingsSections.MAIN_SECTION) as HeaderedItemList

    /**
     * Each cell is cast to DraggableCell, so any other cell type throws. The result is a new
     * ArrayList of types in their displayed order.
     */
    fun getCellKeys() = ArrayList(getSection().snapshot().map { (it as DraggableCell).type })
}
