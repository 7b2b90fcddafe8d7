/*
 * Sorts product cells so that active ones come before inactive ones. Both arguments are cast to
 * RequklerProductCell.ProductCellVO.
 */
package app.convert;

import inv.coreui.cell.RequklerProductCell;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProductCellComparator<T> implements Comparator<T> {

    @Override
    public final int compare(final T cell1, final T cell2) {
        final boolean inactive1 = !((RequklerProductCell.ProductCellVO) cell1).isActive();
        final boolean inactive2 = !((RequklerProductCell.ProductCellVO) cell2).isActive();
        // The inactive flags compare false before true, so active cells sort first.
        return ComparisonsKt.compareValues(inactive1, inactive2);
    }

}
