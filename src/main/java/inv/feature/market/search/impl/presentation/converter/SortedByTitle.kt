package inv.feature.market.search.impl.presentation.converter

import inv.coreui.cell.RequklerProductCell
import kotlin.jvm.functions.Function2
import sorting.Comparators

// Compares product cells by their titles using the shared text comparator.
private object SortedByTitle :
    Function2<RequklerProductCell.ProductCellVO, RequklerProductCell.ProductCellVO, Int> {
    /**
     * Only the titles are compared, so no other cell field ever affects the resulting order.
     */
    override fun invoke(left: RequklerProductCell.ProductCellVO, right: RequklerProductCell.ProductCellVO): Int {
        return Comparators.DEFAULT.compare(left.title, right.title)
    }
}
