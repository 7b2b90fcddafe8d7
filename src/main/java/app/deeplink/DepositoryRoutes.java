/*
 * Holds one of four single-route deeplink tables chosen by the constructor's int. Cases 1 to 3
 * give the selection alert, portfolio screen settings and education library routes, and any other
 * value gives depositorytransfers. Each branch builds the map, makes it read-only with build,
 * assigns the final routes field once and returns. getRoutes returns that map.
 */
package app.deeplink;

import chat.ChatRouteConverter;
import market.MarketRouteConverter;
import news.NewsRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class DepositoryRoutes implements DeeplinkRoutes {

    public final Map routes;

    public DepositoryRoutes(int i) {
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                NewsRouteConverter screenConverter = new NewsRouteConverter(6);
                // {code} is the only value taken from an alert link.
                map.put("brokerapp://selection/alert?code={code}", screenConverter);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                ChatRouteConverter screenConverter2 = new ChatRouteConverter(5);
                // This route has no placeholders, so the link must match it exactly.
                map2.put("brokerapp://portfolioScreenSettings", screenConverter2);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                MarketRouteConverter screenConverter3 = new MarketRouteConverter(10);
                map3.put("brokerapp://educationLibrary?from={from}", screenConverter3);
                this.routes = MapsKt.build(map3);
                return;
            default:
                Map map4 = MapsKt.createMapBuilder();
                ChatRouteConverter screenConverter4 = new ChatRouteConverter(1);
                map4.put("brokerapp://depositorytransfers", screenConverter4);
                this.routes = MapsKt.build(map4);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }

}
