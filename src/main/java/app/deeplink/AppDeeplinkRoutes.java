/*
 * Holds one of five fixed tables that map deeplink URL patterns to the converters that handle
 * them, and the constructor's int picks the table. Values 1 to 4 select a case, and any other
 * value, including 0 and negatives, falls to the default table with its single bpi route. Each
 * table is filled through a Kotlin map builder, made read-only with build and stored once, so
 * getRoutes returns that same map on every call. Patterns mark variable path segments and query
 * values with {name} placeholders.
 */
package app.deeplink;

import chat.ChatInputRouteConverter;
import chat.ChatRouteConverter;
import feed.FeedRouteConverter;
import feed.PublicationRouteConverter;
import market.MarketRouteConverter;
import news.NewsRouteConverter;
import operations.OperationRouteConverter;
import reports.ReportRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class AppDeeplinkRoutes implements DeeplinkRoutes {

    /**
     * Raw Map of pattern string to converter. getRoutes exposes it as Map<String,
     * DeeplinkConverter>, so every value put here must implement DeeplinkConverter.
     */
    public final Map routes;

    public AppDeeplinkRoutes(int i) {
        switch (i) {
            case 1:
                // Each branch builds its own map and returns straight after assigning routes, so
                // the final field is set exactly once whatever i is.
                Map map = MapsKt.createMapBuilder();
                PublicationRouteConverter screenConverter = new PublicationRouteConverter(0);
                map.put("brokerapp://newsfeed/publication?id={id}&from={from}", screenConverter);
                NewsRouteConverter screenConverter2 = new NewsRouteConverter(2);
                map.put("brokerapp://newsfeed/favoritePublications?from={from}", screenConverter2);
                ChatRouteConverter screenConverter3 = new ChatRouteConverter(2);
                // Five query values, category through endTime, each with a placeholder named like
                // its parameter.
                map.put("brokerapp://newsfeed/filteredFeed?category={category}&value={value}&from={from}&startTime={startTime}&endTime={endTime}", screenConverter3);
                FeedRouteConverter screenConverter4 = new FeedRouteConverter(0);
                map.put("brokerapp://newsfeed/publicationProvider?id={id}&from={from}", screenConverter4);
                ChatInputRouteConverter screenConverter5 = new ChatInputRouteConverter(1);
                map.put("brokerapp://newsfeed/filters?from={from}", screenConverter5);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                MarketRouteConverter screenConverter6 = new MarketRouteConverter(3);
                // One converter instance serves both the brokerapp scheme and the https link, so
                // either URL form reaches the same handler.
                map2.put("brokerapp://ipospo", screenConverter6);
                map2.put("https://broker.example/app/ipospo", screenConverter6);
                ReportRouteConverter screenConverter7 = new ReportRouteConverter(4);
                map2.put("brokerapp://ipospo/oferta/{ipoId}", screenConverter7);
                map2.put("https://broker.example/app/ipospo/oferta/{ipoId}", screenConverter7);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                FeedRouteConverter screenConverter8 = new FeedRouteConverter(6);
                map3.put("brokerapp://profile/aboutapp", screenConverter8);
                PublicationRouteConverter screenConverter9 = new PublicationRouteConverter(5);
                map3.put("brokerapp://tariffInfo?tariffCode={tariffCode}", screenConverter9);
                ChatInputRouteConverter screenConverter10 = new ChatInputRouteConverter(4);
                map3.put("brokerapp://agreement?page={page}", screenConverter10);
                ChatRouteConverter screenConverter11 = new ChatRouteConverter(6);
                map3.put("brokerapp://agreement/agreementDetails?type={agreementType}&details={details}&number={agreementNumber}", screenConverter11);
                this.routes = MapsKt.build(map3);
                return;
            case 4:
                Map map4 = MapsKt.createMapBuilder();
                OperationRouteConverter screenConverter12 = new OperationRouteConverter(6);
                map4.put("brokerapp://welsaria", screenConverter12);
                map4.put("https://broker.example/app/welsaria", screenConverter12);
                this.routes = MapsKt.build(map4);
                return;
            // Reached for every i outside 1 to 4; the bpi route has no placeholders.
            default:
                Map map5 = MapsKt.createMapBuilder();
                NewsRouteConverter screenConverter13 = new NewsRouteConverter(0);
                map5.put("brokerapp://bpi", screenConverter13);
                this.routes = MapsKt.build(map5);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }

}
