/*
 * Report type filter entry for the reports screen. The base FilterItem receives the type filter
 * interactor and the dispatcher provider. This class supplies the filter title resource and turns
 * each ReportType into display text, resolved through the Resources passed in.
 */
package app.feed.actions;

import android.content.res.Resources;

import app.clicks2.ResourceText;
import app.coroutines.DispatcherProvider;

import app.history.filter.base.FilterItem;

import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.api.domain.models.ReportTypeTextsKt;
import inv.feature.corpactionsreports.impl.domain.main.interactors.filters.ReportTypeFilterInteractor;

import org.jetbrains.annotations.NotNull;

import ru.melrano.investor.R;

public final class TypeFilterItem extends FilterItem<ReportType> {
    /**
     * Kept for toText, which needs it on each call to resolve type labels.
     */
    public final Resources resources;

    public final int titleRes;
    public TypeFilterItem(@NotNull ReportTypeFilterInteractor interactor, @NotNull Resources resources, @NotNull DispatcherProvider dispatcherProvider) {
        super(interactor, dispatcherProvider);

        this.resources = resources;
        titleRes = R.string.reports_main_filter_type_title;
    }

    @Override
    public int getTitleResId() {
        return titleRes;
    }

    @Override
    public String toText(ReportType o) {
        ReportType type = (ReportType) o;

        // The type is first mapped to a ResourceText, then the shared TextResolver resolves it
        // with resources, and the result is converted to a String.
        return ResourceText.TextResolver.INSTANCE.resolve(ReportTypeTextsKt.toResourceText(type), resources).toString();
    }
}
