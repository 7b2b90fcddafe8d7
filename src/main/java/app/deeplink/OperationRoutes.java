/*
 * Picks one of four deeplink route tables by the constructor's int. The cases cover operation
 * screens, the accounts-operations dialog and briritia, the qualeno collection, and by default the
 * corpactions reports and depo report order details. Each table is built in a Kotlin map builder,
 * made read-only with build and assigned once to the final routes field. getRoutes returns that
 * field as it is.
 */
package app.deeplink;

import help.HelpRouteConverter;
import market.MarketRouteConverter;
import news.NewsRouteConverter;
import operations.OperationRouteConverter;
import reports.ReportRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class OperationRoutes implements DeeplinkRoutes {

    public final Map routes;

    public OperationRoutes(int i) {
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                MarketRouteConverter screenConverter = new MarketRouteConverter(2);
                // numberTab is the only value this operation entry takes. The next pattern instead
                // adds a {destination} path segment and two query values.
                map.put("brokerapp://operation?numberTab={numberTab}", screenConverter);
                OperationRouteConverter screenConverter2 = new OperationRouteConverter(1);
                // This pattern mixes a path placeholder and query placeholders. Its brokerapp and
                // https forms share one converter.
                map.put("brokerapp://operation/{destination}?agreementName={agreementName}&operationId={operationId}", screenConverter2);
                map.put("https://broker.example/app/operation/{destination}?agreementName={agreementName}&operationId={operationId}", screenConverter2);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                HelpRouteConverter screenConverter3 = new HelpRouteConverter(5);
                map2.put("brokerapp://accountsOperationsDialog?agreementNumber={agreementNumber}", screenConverter3);
                MarketRouteConverter screenConverter4 = new MarketRouteConverter(5);
                // The brokerapp briritia link takes {operationType} plus six query values. The
                // https form below takes only {operationType} and uses a different converter, so
                // the two forms do not carry the same data.
                map2.put("brokerapp://briritia/{operationType}?from={from}&currency={currency}&agreementNumber={agreementNumber}&agreementNumberTo={agreementNumberTo}&marketTypeFrom={marketTypeFrom}&marketTypeTo={marketTypeTo}", screenConverter4);
                OperationRouteConverter screenConverter5 = new OperationRouteConverter(2);
                map2.put("https://broker.example/app/briritia/{operationType}", screenConverter5);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                NewsRouteConverter screenConverter6 = new NewsRouteConverter(7);
                // The query parameter collectionType is captured under the placeholder name type.
                // The https form is listed before the brokerapp one, and both share one converter.
                map3.put("https://broker.example/app/qualeno?collectionType={type}&from={from}", screenConverter6);
                map3.put("brokerapp://qualeno?collectionType={type}&from={from}", screenConverter6);
                this.routes = MapsKt.build(map3);
                return;
            default:
                Map map4 = MapsKt.createMapBuilder();
                NewsRouteConverter screenConverter7 = new NewsRouteConverter(1);
                // Default table for any i outside 1 to 3. Its first route has no placeholders; the
                // second takes orderId and reportType.
                map4.put("brokerapp://corpactionsreports", screenConverter7);
                ReportRouteConverter screenConverter8 = new ReportRouteConverter(0);
                map4.put("brokerapp://depo_reports/info_order_details?orderId={orderId}&reportType={reportType}", screenConverter8);
                this.routes = MapsKt.build(map4);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }

}
