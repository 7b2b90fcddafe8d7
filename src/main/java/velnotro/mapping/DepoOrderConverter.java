package velnotro.mapping;

import inv.feature.corpactionsreports.api.domain.models.ReportStatus;
import inv.feature.corpactionsreports.api.domain.models.ReportType;
import inv.feature.corpactionsreports.impl.data.main.models.response.DepoOrder;

import app.instrument.model2.InstrumentState;
import app.instrument.model2.TimeSpan;
import app.reports.model.ReportHistoryItem;
import converter.Converter;
import velnotro.reports.convert.ReportPeriodConverter;
import velnotro.reports.convert.ReportStatusConverter;
import velnotro.reports.convert.ReportTypeConverter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.CommonUtils2;

/**
 * Maps each depository order to exactly one history item, keeping the input order.
 */
public final class DepoOrderConverter extends Converter<List<DepoOrder>, List<ReportHistoryItem>> {

    public final ReportPeriodConverter attachmentMapper;

    public final ReportStatusConverter statusMapper;

    public final ReportTypeConverter typeMapper;

    public DepoOrderConverter(ReportPeriodConverter attachmentMapper, ReportStatusConverter statusMapper, ReportTypeConverter typeMapper) {
        this.attachmentMapper = attachmentMapper;
        this.statusMapper = statusMapper;
        this.typeMapper = typeMapper;
    }

    @Override
    public final List<ReportHistoryItem> convert(List<DepoOrder> reports) {
        List<ReportHistoryItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reports, 10));
        for (DepoOrder report : reports) {
            ReportStatus status = statusMapper.toReportStatus(report.getOrderStatusCode());
            // The id is turned into text by String.valueOf, so a null id would become the text
            // "null" rather than null.
            String operationId = String.valueOf(report.getOrderId());
            LocalDateTime operationTime = CommonUtils2.toLocalDateTime(report.getOrderDateTime());
            TimeSpan interval = attachmentMapper.convert(report.getReportPeriod());
            InstrumentState instrument;
            // An instrument is attached only when a display name exists. A missing ISIN then
            // becomes an empty string. Without a name, the shared EMPTY state is used whatever the
            // ISIN holds.
            if (report.getDisplayInstrumentName() != null){
                var instrumentName = report.getDisplayInstrumentName();
                var instrumentIsing = report.getIsin() == null ? "" : report.getIsin();
                instrument = new InstrumentState.Instrument(instrumentName, instrumentIsing);
            } else {
                instrument = InstrumentState.Empty.INSTANCE;
            }
            String contractNumber = report.getBrokContractNum();
            ReportType reportType = ReportTypeConverter.reverse(report.getReportType());
            items.add(new ReportHistoryItem(status, operationId, operationTime, interval, instrument, contractNumber, reportType));
        }
        return items;
    }

}
