/*
 * Account filter entry for the reports screen. It passes the account filter interactor and the
 * dispatcher provider to the shared FilterItem base. It also supplies the filter's title string
 * resource and the text shown for each account option.
 */
package app.feed.actions;

import app.coroutines.DispatcherProvider;

import app.history.filter.base.FilterItem;

import inv.feature.corpactionsreports.impl.domain.creation.models.ReportBrokerageContracts;
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportAccountFilterInteractor;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

public final class AccountFilterItem extends FilterItem<ReportBrokerageContracts.ReportAccDetails> {
    public final int titleRes;

    public AccountFilterItem(@NotNull ReportAccountFilterInteractor interactor, @NotNull DispatcherProvider dispatcherProvider) {
        super(interactor, dispatcherProvider);

        // Set once here; getTitleResId returns it unchanged.
        titleRes = R.string.reports_main_filter_account_title;
    }

    @Override
    public int getTitleResId() {
        return titleRes;
    }

    @Override
    public String toText(ReportBrokerageContracts.ReportAccDetails o) {
        // The label comes from the account details' own toDisplayString.
        return ((ReportBrokerageContracts.ReportAccDetails) o).toDisplayString();
    }
}
