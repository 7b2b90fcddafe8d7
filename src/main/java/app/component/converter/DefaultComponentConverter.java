/*
 * Turns a ReportCreationSummary into eight cells from the inherited item methods. Unlike the
 * compact list, it adds an instrument title and uses a date cell instead of the period cell, both
 * placed before the ready hint and the address checkbox.
 */
package app.component.converter;

import app.cells.Cell;

import java.util.List;

import kotlin.collections.CollectionsKt;

import report.ReportCreationSummary;

public class DefaultComponentConverter extends FensaVioCells {

    @Override
    public List<Cell> convert(ReportCreationSummary o) {
        ReportCreationSummary creationSummary = (ReportCreationSummary) o;
        return CollectionsKt.listOf(
            priceItem(creationSummary),
            brokerAccountItem(creationSummary),
            depoNumberItem(creationSummary),
            depoSectionItem(creationSummary),
            instrumentTitleItem(creationSummary),
            dateItem(creationSummary),
            readyHintItem(),
            addressCheckboxItem(creationSummary)
        );
    }

}
