/*
 * Shows the agreement list view model's state in a fragment. Each emitted page becomes one pager
 * cell of agreement item cells, placed in the headered list, and a null page clears that list. A
 * click on an item is routed by the agreement's action to an analytics call plus a phone dial, the
 * market screen or a detail dialog. Swiping the pager writes the shown agreement's number back
 * into the selection interactor, which the view model observes and answers with a new page.
 */
package inv.feature.briritia.impl.presentation.fragment.newoperation.delegate.agreement

import android.view.View
import app.cells.HeaderedItemList
import app.currency3.UiHelpers
import app.observer2.FunctionObserver
import androidx.core.view.doOnLayout
import inv.coreui.extensions.dialPhone
import inv.coreui.fragment.BaseScopeFragment
import inv.coreui.fragment.FragmentDelegate
import inv.feature.briritia.api.presentation.model.AgreementDetailInfo
import inv.feature.briritia.impl.presentation.fragment.newoperation.NewOperationFragment
import inv.feature.briritia.impl.presentation.fragment.newoperation.cell.AgreementItemCell
import inv.feature.briritia.impl.presentation.fragment.newoperation.cell.AgreementsPagerCell
import inv.briritia.vo.AgreementPageVO
import inv.feature.briritia.impl.presentation.navigation.AgreementDetailDialogScreen
import inv.requkler.CellAdapter
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.showDialog
import androidx.core.view.ViewCompat

/**
 * cellAdapter receives the built pager cell, while pagerAdapter is only read on page changes to
 * find the cell whose item was swiped to.
 */
internal class AgreementListDelegate(
    private val sourceId: String?,
    private val cellAdapter: HeaderedItemList,
    private val pagerAdapter: CellAdapter,
    fragment: NewOperationFragment
) : FragmentDelegate<BaseScopeFragment>(fragment) {

    /**
     * The factory lambda passes sourceId, which may be null, on to UiHelpers.createList.
     */
    private val viewModel: AgreementListViewModel by viewModel {
        UiHelpers.createList(sourceId)
    }

    override fun onViewCreated(view: View) {
        // Binding waits until the view is laid out with no layout pending, presumably so the pager
        // cell is built against final sizes. Otherwise the item waits for the next layout.
        viewModel.state.observe(fragment.viewLifecycleOwner, FunctionObserver { item ->
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                // `this` here is the delegate, and a null item is allowed through the cast so that
                // update can clear the list.
                update(this, item as AgreementPageVO?)
            } else {
                // Each item that arrives before layout registers its own one-shot callback, so all
                // of them replay in arrival order and the last one stays on screen.
                view.doOnLayout { update(this, item as AgreementPageVO?) }
            }
        })
    }

    /**
     * Because update sits in the companion, it reaches the delegate's adapters, fragment and view
     * model only through its explicit delegate parameter, and every click and page lambda captures
     * that parameter.
     */
    private companion object {
        fun update(
            delegate: AgreementListDelegate,
            data: AgreementPageVO?
        ) {
            val adapter = delegate.cellAdapter
            if (data == null) {
                adapter.clear()
            } else {
                val items = data.agreements.map { item ->
                    AgreementItemCell(
                        item = item,
                        onItemClick = { agreement ->
                            val fragment = delegate.fragment
                            // Action ordinals: 1 and 3 dial the bank, 2 opens the currency list, 4 shows the details
                            when (agreement.action.ordinal) {
                                1 -> {
                                    delegate.viewModel.trackAccountLinkClick("link900")
                                    fragment.dialPhone(fragment.getString(R.string.phone_sber))
                                }
                                2 -> {
                                    delegate.viewModel.trackAccountLinkClick("tradeCurrency")
                                    UiHelpers.openMarketScreen(delegate.fragment, "ALL_CURRENCIES", null, null, null, null, null, null, null, null, null, 0L, false, 0)
                                }
                                3 -> {
                                    delegate.viewModel.trackAccountLinkClick("link900")
                                    fragment.dialPhone(fragment.getString(R.string.phone_sber))
                                }
                                4 -> {
                                    delegate.viewModel.trackAccountLinkClick("detail")
                                    val router = fragment.findConveyRouterInParents()
                                    // Each row formats as amount, a space, then the symbol; for
                                    // example, sum 1500 with symbol "$" gives "1500 $", and
                                    // blocked 200 gives "200 $".
                                    val infos = listOf(
                                        AgreementDetailInfo.ItemAgreementDetailInfo(
                                            typeCode = "AVAILABLE",
                                            sum = "${agreement.sum} ${agreement.currencySymbol}"
                                        ),
                                        AgreementDetailInfo.ItemAgreementDetailInfo(
                                            typeCode = "IN_PROCESS",
                                            sum = "${agreement.blocked} ${agreement.currencySymbol}"
                                        )
                                    )
                                    // The router is looked up through the fragment's parents at
                                    // click time, not when the cell is built.
                                    router.showDialog(AgreementDetailDialogScreen(AgreementDetailInfo(infos, null)))
                                }
                            }
                        }
                    )
                }
                // The whole list becomes a single pager cell, titled with the selected agreement
                // number.
                adapter.update(AgreementsPagerCell(
                    title = data.selectedAgreementNumber,
                    items = items,
                    onPageSelected = { position, itemPosition ->
                        val cell = delegate.pagerAdapter.getItemAt(position) as AgreementsPagerCell
                        val viewModel = delegate.viewModel
                        val number = cell.items[itemPosition].item.number
                        val selectedAgreement = viewModel.selectedAgreement
                        if (selectedAgreement.agreementNumber.value != number) {
                            // The write happens only when the number differs, so swiping back to
                            // the already selected agreement does not call into the interactor
                            // again.
                            selectedAgreement.setAgreementNumber(number)
                        }
                    }
                ), true)
            }
        }
    }
}
