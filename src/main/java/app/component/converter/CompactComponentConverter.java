/*
 * Turns a ReportCreationSummary into a fixed list of seven cells built by the inherited item
 * methods, in this order: price, broker account, depo number, depo section, period, ready hint and
 * address checkbox. It has neither an instrument title nor a date cell.
 */
package app.component.converter;

import app.cells.Cell;

import java.util.List;

import kotlin.collections.CollectionsKt;

import report.ReportCreationSummary;

public class CompactComponentConverter extends FensaVioCells {

    @Override
    public List<Cell> convert(ReportCreationSummary o) {
        ReportCreationSummary creationSummary = (ReportCreationSummary) o;
        return CollectionsKt.listOf(
            priceItem(creationSummary),
            brokerAccountItem(creationSummary),
            depoNumberItem(creationSummary),
            depoSectionItem(creationSummary),
            periodItem(creationSummary),
            readyHintItem(),
            addressCheckboxItem(creationSummary)
            );
    }

}
