package androidx.fragment.app

import app.cells.Cell
import databinding.AgreementsPagerBinding
import inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.AgreementsPagerCell
import inv.requkler.RequklerAdapter

/**
 * A runnable whose kind picks the job; the tree constructs kind 4 only (AgreementsPagerCell's
 * bind): the pager's adapter takes the cell's agreement cards, diffed against the shown ones, the
 * pager turns to the card of the cell's chosen agreement (its title), and the page dots are redrawn
 * for the new count.
 */
class d_2(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val adapter = firstArg as RequklerAdapter?
                val cell = secondArg as AgreementsPagerCell
                val binding = thirdArg as AgreementsPagerBinding
                adapter?.updateSections(cell.items.map { it as Cell }, false)
                val page = cell.items.indexOfFirst { it.item.number == cell.title }
                if (page >= 0 && binding.pager.currentItem != page) binding.pager.setCurrentItem(page, false)
                binding.indicator.refreshIndicator()
            }
        }
    }
}
