/*
 * Turns a ReportCreationSummary into eight cells from the inherited item methods. It is the
 * compact list with an instrument title cell inserted before the period cell, so it shows both
 * title and period but no date.
 */
package app.component.converter;

import app.cells.Cell;

import java.util.List;

import kotlin.collections.CollectionsKt;

import report.ReportCreationSummary;

public class ExtendedComponentConverter extends FensaVioCells {

    @Override
    public List<Cell> convert(ReportCreationSummary o) {
        ReportCreationSummary creationSummary = (ReportCreationSummary) o;
        return CollectionsKt.listOf(
            priceItem(creationSummary),
            brokerAccountItem(creationSummary),
            depoNumberItem(creationSummary),
            depoSectionItem(creationSummary),
            instrumentTitleItem(creationSummary),
            periodItem(creationSummary),
            readyHintItem(),
            addressCheckboxItem(creationSummary)
            );
    }

}
