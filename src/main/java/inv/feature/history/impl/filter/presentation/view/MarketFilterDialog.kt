/*
 * A multi-select dialog for market types, driven by an injected `MarketFilterItem` view model that
 * also serves as the dialog's item listener.
 */
package inv.feature.history.impl.filter.presentation.view

import dependencies.AgreementOption
import inv.feature.filtering.presentation.view.MultipleSelectionDialog
import inv.util.instruments.MarketType
import app.history.filter3.MarketFilterItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarketFilterDialog : MultipleSelectionDialog<MarketType>() {

    override val dependencies: List<AgreementOption> = listOf(AgreementOption)

    override val viewModel: MarketFilterItem by viewModel()

    override fun getItemListener() = viewModel
}
