/*
 * Hands a new CurrencySortProvider to the selection list base, whose items are lists of currency
 * assets.
 */
package currency.order;

import app.currency6.CurrencyAsset;

import selection.SelectionSupport;

import java.util.List;

public final class CurrencyListProvider extends SelectionSupport.ListBase<List<? extends CurrencyAsset>> {
    public CurrencyListProvider() {
        super(new CurrencySortProvider());
    }
}
