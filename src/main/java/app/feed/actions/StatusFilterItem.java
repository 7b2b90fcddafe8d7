/*
 * Status filter entry for the reports screen. The base FilterItem receives the status filter
 * interactor and the dispatcher provider. This class supplies the filter title resource and turns
 * each ReportStatus into display text, resolved through the Resources passed in.
 */
package app.feed.actions;

import android.content.res.Resources;

import app.clicks2.ResourceText;
import app.coroutines.DispatcherProvider;

import app.history.filter.base.FilterItem;

import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportStatusTextsKt;
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportStatusFilterInteractor;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

public final class StatusFilterItem extends FilterItem<ReportStatus> {
    /**
     * Kept for toText, which needs it on each call to resolve status labels.
     */
    public final Resources resources;

    public final int titleRes;
    public StatusFilterItem(@NotNull ReportStatusFilterInteractor interactor, @NotNull Resources resources, @NotNull DispatcherProvider dispatcherProvider) {
        super(interactor, dispatcherProvider);

        this.resources = resources;
        titleRes = R.string.reports_main_filter_status_title;
    }

    @Override
    public int getTitleResId() {
        return titleRes;
    }

    @Override
    public String toText(ReportStatus o) {
        ReportStatus status = (ReportStatus) o;

        // The status is first mapped to a ResourceText, then the shared TextResolver turns it into
        // characters using resources, and the result is converted to a String.
        return ResourceText.TextResolver.INSTANCE.resolve(ReportStatusTextsKt.toResourceText(status), resources).toString();
    }
}
