/*
 * Country filter entry. It hands the interactor and dispatcher to FilterItem, uses the country
 * string resource as its title, and labels each Country with its own name, so it needs no
 * Resources.
 */
package market.filter.items;

import inv.network.entity.dictionary.Country;

import app.coroutines.DispatcherProvider;

import filterbase.FilterItem;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.filtering.CountryFilterInteractor;

public final class CountryFilterItem extends FilterItem<Country> {
    public final int titleRes = R.string.country;

    public CountryFilterItem(
            CountryFilterInteractor interactor, DispatcherProvider dispatcher
    ) {
        super(interactor, dispatcher);
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final String toLabel(Country obj) {
        // The label is the entity's name as it stands, not text from app resources.
        return ((Country) obj).getName();
    }
}
