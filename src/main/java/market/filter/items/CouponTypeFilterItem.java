/*
 * Adapts FilterItem to coupon types. The interactor and dispatcher go to the base class, the title
 * is the coupon string resource, and each CouponType is turned into display text by FilterLabels
 * using the Resources given to the constructor.
 */
package market.filter.items;

import android.content.res.Resources;

import inv.network.entity.instrument.CouponType;

import app.coroutines.DispatcherProvider;

import filterbase.FilterItem;

import market.filters.ui.FilterLabels;

import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.filtering.CouponTypeFilterInteractor;

public final class CouponTypeFilterItem extends FilterItem<CouponType> {
    public final Resources resources;
    public final int titleRes = R.string.coupon;

    public CouponTypeFilterItem(
            CouponTypeFilterInteractor interactor, DispatcherProvider dispatcher, Resources resources
    ) {
        super(interactor, dispatcher);
        this.resources = resources;
    }

    @Override
    public final int getTitleRes() {
        return this.titleRes;
    }

    @Override
    public final String toLabel(CouponType obj) {
        // The label text depends on the Resources held here, so it follows the current language.
        return FilterLabels.getCouponTypeTitle((CouponType) obj, this.resources);
    }
}
