/*
 * Adapts the generic FilterItem to bond types. It passes the interactor and dispatcher straight to
 * the base class, reports the ds_type string resource as its title, and turns each FilterBondType
 * into display text through FilterLabels, using the Resources given to the constructor.
 */
package market.filter.items;

import android.content.res.Resources;

import app.coroutines.DispatcherProvider;

import filterbase.FilterItem;

import market.filters.ui.FilterLabels;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.filtering.BondTypeFilterInteractor;
import ru.melrano.sberinvestor.market.models.domain.FilterBondType;

public final class BondTypeFilterItem extends FilterItem<FilterBondType> {
    public final Resources resources;
    /**
     * A resource id rather than text, so the title follows the device language when it is
     * resolved.
     */
    public final int titleRes = R.string.ds_type;

    public BondTypeFilterItem(
            BondTypeFilterInteractor interactor, DispatcherProvider dispatcher, Resources resources
    ) {
        super(interactor, dispatcher);
        this.resources = resources;
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final String toLabel(FilterBondType obj) {
        return FilterLabels.getBondTypeTitle((FilterBondType) obj, this.resources);
    }
}
