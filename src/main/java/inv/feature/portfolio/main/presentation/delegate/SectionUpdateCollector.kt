/*
 * Turns each portfolio event into changes to the asset and error lists held by
 * AssetFragmentDelegate. A balance event first sets or clears the partial-load banner. Then, when
 * it carries a configuration and its label differs from the last key applied, four new groups are
 * built with headers, restored expanded flags and product tails, and are placed in the configured
 * order. Otherwise, once groups exist, only their tails are replaced with animation. Opening an
 * IIS or an account empties both lists and clears the key, so the next configured balance
 * rebuilds; header taps go to onSectionToggled for analytics.
 */
package inv.feature.portfolio.main.presentation.delegate

import app.agreement.vo.AgreementEvent
import app.cells.CellGroup
import inv.coreui.cell.DesignInfoCell
import inv.coreui.cell.SpaceCell
import inv.feature.portfolio.coreui.cell.ExpandableHeaderCell
import inv.feature.portfolio.pref.api.domain.model.MainSectionType
import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.investor.R

internal class SectionUpdateCollector(
    private val delegate: AssetFragmentDelegate,
) : FlowCollector<AgreementEvent> {

    @Suppress("CyclomaticComplexMethod")
    override suspend fun emit(value: AgreementEvent) {
        when (value) {
            is AgreementEvent.Balance -> {
                // A partial load shows an info cell and a spacer in the error list; a full load
                // clears it.
                if (value.info.issues.assetsPartialLoaded) {
                    val fragment = delegate.fragment
                    delegate.errorAdapter().replaceItems(
                        listOf(
                            DesignInfoCell(fragment.getText(R.string.portfolio_error_some_assets_title)),
                            SpaceCell(delegate.marginMedium, 1),
                        )
                    )
                } else {
                    delegate.errorAdapter().clear()
                }
                val label = value.label()
                val stockList = value.stocks
                val bondList = value.bonds
                val fundList = value.funds
                val currencyList = value.currencies
                val config = value.initialConfiguration
                // A balance without configuration, or with the key already applied, only refills
                // existing groups; if none were built yet, the asset list is left as it is.
                if (config != null && delegate.lastSectionKey != label) {
                    delegate.lastSectionKey = label
                    val section = config.order
                    delegate.sectionOrder = section
                    // Each header's click lambda captures its own local group, so a tap reports
                    // the expanded flag of the group it heads.
                    val stockAsset = CellGroup()
                    stockAsset.updateState()
                    stockAsset.setHeader(
                        ExpandableHeaderCell(delegate.fragment.getText(R.string.stocks)) {
                            onSectionToggled(
                                delegate,
                                stockAsset,
                                MainSectionType.STOCK
                            )
                        }
                    )
                    delegate.stockSection = stockAsset
                    val currencyAsset = CellGroup()
                    currencyAsset.updateState()
                    currencyAsset.setHeader(
                        ExpandableHeaderCell(delegate.fragment.getText(R.string.currency)) {
                            onSectionToggled(
                                delegate,
                                currencyAsset,
                                MainSectionType.CURRENCY
                            )
                        }
                    )
                    delegate.currencySection = currencyAsset
                    val bondAsset = CellGroup()
                    bondAsset.updateState()
                    bondAsset.setHeader(
                        ExpandableHeaderCell(delegate.fragment.getText(R.string.bonds)) {
                            onSectionToggled(
                                delegate,
                                bondAsset,
                                MainSectionType.BOND
                            )
                        }
                    )
                    delegate.bondSection = bondAsset
                    val fundAsset = CellGroup()
                    fundAsset.updateState()
                    fundAsset.setHeader(
                        ExpandableHeaderCell(delegate.fragment.getText(R.string.funds)) {
                            onSectionToggled(
                                delegate,
                                fundAsset,
                                MainSectionType.FUND
                            )
                        }
                    )
                    delegate.fundSection = fundAsset
                    // Set once all four groups are assigned, which is what lets pushSelectionState
                    // and the refill branch dereference them.
                    delegate.sectionsBuilt = true
                    // The saved expanded flags become each group's animated flag, which
                    // onSectionToggled later reads.
                    val expand = config.expandState
                    stockAsset.animated = expand.stockExpanded
                    currencyAsset.animated = expand.currencyExpanded
                    bondAsset.animated = expand.bondExpanded
                    fundAsset.animated = expand.fundExpanded
                    // The last non-empty section in the configured order gets no bottom space of
                    // its own, because the list ends with one shared SpaceCell. With order STOCK,
                    // BOND, FUND, CURRENCY and only stocks and bonds filled, bonds end without a
                    // spacer while stocks keep theirs.
                    val lastType = AssetFragmentDelegate.findLastNonEmptyType(value, delegate.sectionOrder)
                    stockAsset.replaceTail(delegate.buildCellList(stockList, lastType != MainSectionType.STOCK))
                    currencyAsset.replaceTail(delegate.buildCellList(currencyList, lastType != MainSectionType.CURRENCY))
                    bondAsset.replaceTail(delegate.buildCellList(bondList, lastType != MainSectionType.BOND))
                    fundAsset.replaceTail(delegate.buildCellList(fundList, lastType != MainSectionType.FUND))
                    val result = delegate.assetAdapter()
                    // Groups appear in configuration order; a type missing from the order is built
                    // and filled but not added to the list.
                    val items = section.map {
                        when (it) {
                            MainSectionType.STOCK -> delegate.stockSection!!
                            MainSectionType.BOND -> delegate.bondSection!!
                            MainSectionType.FUND -> delegate.fundSection!!
                            MainSectionType.CURRENCY -> delegate.currencySection!!
                        }
                    }
                    result.replaceWithDiff(items + SpaceCell(delegate.marginMedium, 1), true)
                } else if (delegate.sectionsBuilt) {
                    // Uses the order stored at the last rebuild, since this event may carry no
                    // configuration.
                    val lastType = AssetFragmentDelegate.findLastNonEmptyType(value, delegate.sectionOrder)
                    delegate.run {
                        stockSection!!.replaceTailAnimated(buildCellList(stockList, lastType != MainSectionType.STOCK), true)
                        currencySection!!.replaceTailAnimated(buildCellList(currencyList, lastType != MainSectionType.CURRENCY), true)
                        bondSection!!.replaceTailAnimated(buildCellList(bondList, lastType != MainSectionType.BOND), true)
                        fundSection!!.replaceTailAnimated(buildCellList(fundList, lastType != MainSectionType.FUND), true)
                    }
                }
            }

            // Clearing the key here, as resetSelection does, makes the next configured balance
            // build fresh groups instead of refilling the old ones.
            AgreementEvent.OpenIis -> {
                delegate.lastSectionKey = null
                delegate.errorAdapter().clear()
                delegate.assetAdapter().clear()
            }

            // Handled the same way as opening an IIS.
            AgreementEvent.OpenAccount -> {
                delegate.lastSectionKey = null
                delegate.errorAdapter().clear()
                delegate.assetAdapter().clear()
            }
        }
    }

    companion object {
        /**
         * Reports the section as wrapped when it was expanded before the tap, else as expanded
         * (the analytics listener's "InstrumentSection Wrap" and "InstrumentSection Expand").
         */
        private fun onSectionToggled(
            delegate: AssetFragmentDelegate,
            cellGroup: CellGroup,
            type: MainSectionType,
        ) {
            if (cellGroup.animated) {
                delegate.preferences.onMainSectionShown(type)
            } else {
                delegate.preferences.onMainSectionExpanded(type)
            }
        }
    }

}
