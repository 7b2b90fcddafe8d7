/*
 * Supplies the market entry of the history filter set. The market interactor and dispatcher
 * provider go to the FilterItem base, and the header uses the market string resource. toText turns
 * a MarketType into a localized label by looking up a resource id and reading it from the given
 * Resources.
 */
package app.history.filter3;

import android.content.res.Resources;

import app.coroutines.DispatcherProvider;
import app.history.filter.base.FilterItem;
import lifecycle.LifecycleScopes;
import inv.feature.history.impl.filter.domain.interactor.MarketFilterInteractor;
import inv.util.instruments.MarketType;

import ru.melrano.investor.R;

public final class MarketFilterItem extends FilterItem<MarketType> {
    public final Resources resources;
    public final int titleResId;

    public MarketFilterItem(
            MarketFilterInteractor interactor,
            DispatcherProvider dispatcherProvider,
            Resources resources
    ) {
        super(interactor, dispatcherProvider);
        this.resources = resources;
        this.titleResId = R.string.market;
    }
    
    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public String toText(MarketType value) {
        // The lookup returns a boxed Integer that may be null, so no label string is read for a
        // market that has no id.
        Integer nameResId = LifecycleScopes.getMarketLabelResId(value);
        String string = nameResId != null ? resources.getString(nameResId) : null;
        // A market without a label becomes blank text, never null.
        return string != null ? string : "";
    }
}
