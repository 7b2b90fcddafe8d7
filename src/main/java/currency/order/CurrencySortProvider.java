/*
 * Supplies the item-sort base with comparators from a SortCurrenciesComparatorsFactory for
 * CurrencyAsset items; each provider instance creates its own factory.
 */
package currency.order;

import app.currency6.CurrencyAsset;

import inv.feature.portfolio.main.composite.impl.domain.sorting.sortCurrencies.SortCurrenciesComparatorsFactory;

import selection.SelectionSupport;

public final class CurrencySortProvider extends SelectionSupport.ItemSort.ItemSortBase<CurrencyAsset> {
    public CurrencySortProvider() {
        super(new SortCurrenciesComparatorsFactory());
    }
}
