/*
 * Supplies the account entry of the history filter set: the agreements filter interactor and
 * dispatcher provider go to the FilterItem base, the header uses the account-title string
 * resource, and each account value is shown as its own text.
 */
package app.history.filter3;

import app.coroutines.DispatcherProvider;
import app.history.filter.base.FilterItem;
import inv.feature.history.impl.filter.domain.interactor.AgreementsFilterInteractor;

import ru.melrano.investor.R;

public final class AccountTitleFilterItem extends FilterItem<String> {
    public final int titleResId;

    public AccountTitleFilterItem(
            AgreementsFilterInteractor filterInteractor,
            DispatcherProvider dispatcherProvider
    ) {
        super(filterInteractor, dispatcherProvider);
        this.titleResId = R.string.history_account_title;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public String toText(String value) {
        // The value is returned unchanged, so a null value gives null text, while the market
        // filter falls back to an empty string.
        return value;
    }
}
