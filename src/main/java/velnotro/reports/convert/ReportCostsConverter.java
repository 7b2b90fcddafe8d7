package velnotro.reports.convert;

import inv.feature.velnotro.api.data.models.VelnoTroPrice;
import inv.feature.corpactionsreports.impl.data.creation.models.response.ReportCostsResponse;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.money2.Money;

import converter.Converter;

import report.ReportCosts;

public final class ReportCostsConverter extends Converter<Pair<ReportCostsResponse.ReportPrice, List<ReportCostsResponse.BalanceCheckResults>>, ReportCosts> {
    /**
     * The first element carries the report price and the second carries the per-account balance
     * check results.
     */
    public static ReportCosts toReportCosts(Pair<ReportCostsResponse.ReportPrice, List<ReportCostsResponse.BalanceCheckResults>> costs) {
        ReportCostsResponse.ReportPrice reportPrice = costs.getFirst();
        VelnoTroPrice price = reportPrice.getPrice();
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217 and
        // NullPointerException for null.
        Money money2 = new Money(price.price, Currency.getInstance(price.currencyCode));

        List<ReportCostsResponse.BalanceCheckResults> data = costs.getSecond();
        ArrayList iterable = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));

        // Each result maps to exactly one entry, so the size and order of the output follow the
        // input.
        for (Object item : data) {
            ReportCostsResponse.BalanceCheckResults balanceCheckResults = (ReportCostsResponse.BalanceCheckResults) item;
            iterable.add(new ReportCosts.BalanceCheckResults(balanceCheckResults.getAccountNumber(), balanceCheckResults.getCheckResult()));
        }

        return new ReportCosts(money2, (List) iterable);
    }

    @Override
    public ReportCosts convert(Pair<ReportCostsResponse.ReportPrice, List<ReportCostsResponse.BalanceCheckResults>> costs) {
        return toReportCosts(costs);
    }
}
