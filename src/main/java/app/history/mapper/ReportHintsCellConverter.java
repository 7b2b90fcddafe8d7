/*
 * Wraps a list of report hints into display cells: a non-empty list becomes one hint cell holding
 * every hint, followed by a spacer sized from the ds_spacer_32 dimension, while an empty list
 * yields an empty result.
 */
package app.history.mapper;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.cells.BindableItem;
import app.reports.model.ReportHint;

import androidx.viewbinding.ViewBinding;

import converter.Converter;

import inv.coreui.cell.SpaceCell;
import inv.feature.corpactionsreports.impl.presentation.main.cell.ReportDepoHintsCell;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.melrano.investor.R;

public final class ReportHintsCellConverter extends Converter<List<ReportHint>, List<BindableItem<? extends ViewBinding>>> {
    public final Resources resources;

    public ReportHintsCellConverter(Resources resources) {
        this.resources = resources;
    }

    @NonNull
    @Override
    public final List<BindableItem<? extends ViewBinding>> convert(@NonNull List<ReportHint> reportHints) {
        List listCreateListBuilder = CollectionsKt.createListBuilder();
        // The spacer is added only together with the hint cell, so no gap is left when there are
        // no hints.
        if (!reportHints.isEmpty()) {
            listCreateListBuilder.add(new ReportDepoHintsCell(reportHints));
            listCreateListBuilder.add(new SpaceCell(this.resources.getDimensionPixelSize(R.dimen.ds_spacer_32), 1));
        }
        return CollectionsKt.build(listCreateListBuilder);
    }
}
