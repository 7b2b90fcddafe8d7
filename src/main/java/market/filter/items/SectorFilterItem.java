/*
 * Sector filter entry. It hands the interactor and dispatcher to FilterItem, uses the sector
 * string resource as its title, and labels each Sector with its own name, so it needs no
 * Resources.
 */
package market.filter.items;

import inv.network.entity.dictionary.Sector;

import app.coroutines.DispatcherProvider;

import filterbase.FilterItem;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.filtering.SectorFilterInteractor;

public final class SectorFilterItem extends FilterItem<Sector> {
    public final int titleRes = R.string.sector;

    public SectorFilterItem(
            SectorFilterInteractor interactor, DispatcherProvider dispatcher
    ) {
        super(interactor, dispatcher);
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final String toLabel(Sector obj) {
        // The label is the entity's name as it stands, with no lookup in app resources.
        return ((Sector) obj).getName();
    }
}
