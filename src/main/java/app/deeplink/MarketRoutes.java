/*
 * Builds one deeplink route table chosen by the constructor's int and keeps it in a final field
 * that getRoutes returns. Case 2 is the largest table and covers market lists, instrument pages,
 * asset lists and order entry, often with a brokerapp form and an https form per screen. Some
 * screens have one form only, or use different converters for each form. Each table is made
 * read-only with build before it is stored.
 */
package app.deeplink;

import chat.ChatInputRouteConverter;
import chat.ChatRouteConverter;
import feed.FeedRouteConverter;
import feed.PublicationRouteConverter;
import help.HelpRouteConverter;
import market.MarketRouteConverter;
import news.NewsRouteConverter;
import operations.OperationRouteConverter;
import reports.ReportRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MarketRoutes implements DeeplinkRoutes {

    public final Map routes;

    /**
     * Cases 1 to 3 pick a set. Any other i gives the meltenor_meet route.
     */
    public MarketRoutes(int i) {
        // Each case returns right after its one assignment to routes, so the final field is never
        // assigned twice.
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                PublicationRouteConverter screenConverter = new PublicationRouteConverter(2);
                map.put("brokerapp://help/aboutapp", screenConverter);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                MarketRouteConverter screenConverter2 = new MarketRouteConverter(12);
                // The brokerapp market root takes a from value. The https market root further down
                // has no query and its own converter, so the two forms do not reach the same
                // handler.
                map2.put("brokerapp://market?from={from}", screenConverter2);
                MarketRouteConverter screenConverter3 = new MarketRouteConverter(11);
                // {fragment} is one path segment after market.
                map2.put("brokerapp://market/{fragment}", screenConverter3);
                map2.put("https://broker.example/app/market/{fragment}", screenConverter3);
                ReportRouteConverter screenConverter4 = new ReportRouteConverter(6);
                map2.put("brokerapp://market/{fragment}/{id}", screenConverter4);
                map2.put("https://broker.example/app/market/{fragment}/{id}", screenConverter4);
                NewsRouteConverter screenConverter5 = new NewsRouteConverter(9);
                // ALL_BOND and ALL_STOCK are literal segments in slots that the generic entries
                // above leave open.
                map2.put("brokerapp://market/ALL_BOND/{bondType}", screenConverter5);
                map2.put("https://broker.example/app/market/ALL_BOND/{bondType}", screenConverter5);
                ChatRouteConverter screenConverter6 = new ChatRouteConverter(8);
                map2.put("brokerapp://market/ALL_STOCK/{instrumentGrowFall}", screenConverter6);
                map2.put("https://broker.example/app/market/ALL_STOCK/{instrumentGrowFall}", screenConverter6);
                ChatInputRouteConverter screenConverter7 = new ChatInputRouteConverter(5);
                // The brokerapp asset link takes five query values including isOpenAssetTab. The
                // https asset pattern below lacks that value and maps to a different converter.
                map2.put("brokerapp://asset?main_type={main_type}&ticker={ticker}&classcode={classcode}&from={from}&isOpenAssetTab={isOpenAssetTab}", screenConverter7);
                FeedRouteConverter screenConverter8 = new FeedRouteConverter(8);
                map2.put("brokerapp://assets?type_screen={type_screen}&from={from}", screenConverter8);
                map2.put("https://broker.example/app/assets?type_screen={type_screen}&from={from}", screenConverter8);
                PublicationRouteConverter screenConverter9 = new PublicationRouteConverter(8);
                // Nine query values. The placeholder for transaction_type is named
                // transactionType, so the value's key differs from the query parameter name.
                map2.put("brokerapp://order?tradeItem={tradeItem}&ticker={ticker}&classcode={classcode}&transaction_type={transactionType}&sum={sum}&order_type={order_type}&lots_count={lots_count}&limitPrice={limitPrice}&from={from}", screenConverter9);
                map2.put("https://broker.example/app/order?tradeItem={tradeItem}&ticker={ticker}&classcode={classcode}&transaction_type={transactionType}&sum={sum}&order_type={order_type}&lots_count={lots_count}&limitPrice={limitPrice}&from={from}", screenConverter9);
                HelpRouteConverter screenConverter10 = new HelpRouteConverter(7);
                map2.put("https://broker.example/app/market", screenConverter10);
                OperationRouteConverter screenConverter11 = new OperationRouteConverter(7);
                map2.put("https://broker.example/app/asset?main_type={main_type}&ticker={ticker}&classcode={classcode}&from={from}", screenConverter11);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                FeedRouteConverter screenConverter12 = new FeedRouteConverter(7);
                map3.put("brokerapp://subscription", screenConverter12);
                map3.put("https://broker.example/app/subscription", screenConverter12);
                this.routes = MapsKt.build(map3);
                return;
            default:
                Map map4 = MapsKt.createMapBuilder();
                MarketRouteConverter screenConverter13 = new MarketRouteConverter(0);
                // Any i other than 1 to 3 lands here; {melteNorId} is the one path value.
                map4.put("brokerapp://meltenor_meet/{melteNorId}", screenConverter13);
                this.routes = MapsKt.build(map4);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }

}
