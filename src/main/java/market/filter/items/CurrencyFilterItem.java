/*
 * Currency filter entry built on FilterItem over Asset values. It passes the interactor and
 * dispatchers to the base class, uses the currency string resource as its title, and labels each
 * asset by its currency string.
 */
package market.filter.items;

import inv.network.entity.dictionary.Asset;

import app.coroutines.DispatcherProvider;

import filterbase.FilterItem;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.filtering.AssetsFilterInteractor;

public final class CurrencyFilterItem extends FilterItem<Asset> {
    public final int titleRes = R.string.currency;

    public CurrencyFilterItem(
            AssetsFilterInteractor interactor,
            DispatcherProvider dispatchers
    ) {
        super(interactor, dispatchers);
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final String toLabel(Asset t) {
        // The label is the asset's currency string, not its name or any resource text.
        return ((Asset) t).getCurrency();
    }
}
