/*
 * Maturity filter built on PeriodFilterItem rather than plain FilterItem, with
 * DaysToRedemptionFilterType values. It passes the interactor and dispatchers to that base class,
 * uses the maturity_period string resource as its title, and lets FilterLabels turn each value
 * into display text using the Resources given to the constructor.
 */
package market.filter.items;

import android.content.res.Resources;

import app.coroutines.DispatcherProvider;

import filterbase.PeriodFilterItem;

import market.filters.ui.FilterLabels;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.filtering.MaturityPeriodFilterInteractor;
import ru.melrano.sberinvestor.market.models.domain.DaysToRedemptionFilterType;

public final class MaturityPeriodFilterItem extends PeriodFilterItem<DaysToRedemptionFilterType> {
    public final Resources resources;
    public final int titleRes = R.string.maturity_period;

    public MaturityPeriodFilterItem(
            MaturityPeriodFilterInteractor interactor, DispatcherProvider dispatchers, Resources resources
    ) {
        super(interactor, dispatchers);
        this.resources = resources;
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final String toLabel(DaysToRedemptionFilterType obj) {
        // The same FilterLabels helper used by the other filter items supplies the text; this item
        // only chooses the maturity variant of it.
        return FilterLabels.getMaturityTitle((DaysToRedemptionFilterType) obj, this.resources);
    }
}
