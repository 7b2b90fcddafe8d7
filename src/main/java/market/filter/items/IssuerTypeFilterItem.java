/*
 * Adapts FilterItem to issuer types, using DictionaryInstrumentTypeName values. The interactor and
 * dispatcher go to the base class, the title is the issuer_title string resource, and FilterLabels
 * turns each value into display text using the Resources given to the constructor.
 */
package market.filter.items;

import android.content.res.Resources;

import inv.network.entity.enums.DictionaryInstrumentTypeName;

import app.coroutines.DispatcherProvider;

import filterbase.FilterItem;

import market.filters.ui.FilterLabels;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.filtering.IssuerTypeFilterInteractor;

public final class IssuerTypeFilterItem extends FilterItem<DictionaryInstrumentTypeName> {
    public final Resources resources;
    public final int titleRes = R.string.issuer_title;

    public IssuerTypeFilterItem(
            IssuerTypeFilterInteractor interactor, DispatcherProvider dispatcher, Resources resources
    ) {
        super(interactor, dispatcher);
        this.resources = resources;
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final String toLabel(DictionaryInstrumentTypeName obj) {
        // The label text comes from FilterLabels with this item's Resources, so it follows the
        // current language.
        return FilterLabels.getIssuerTitle((DictionaryInstrumentTypeName) obj, this.resources);
    }
}
