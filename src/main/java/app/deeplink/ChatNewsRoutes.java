/*
 * Picks one of five deeplink route tables by the constructor's int. Case 1 gives newsfeed and news
 * routes, 2 an ipospo instrument route, 3 two promotion routes and 4 the universal_push_proxy
 * route, while any other value gives the chat routes. Each branch fills a Kotlin map builder,
 * makes it read-only with build and stores it in the final routes field. getRoutes then returns
 * that field unchanged.
 */
package app.deeplink;

import chat.ChatInputRouteConverter;
import chat.ChatRouteConverter;
import feed.FeedRouteConverter;
import inv.library.push.api.presentation.UniversalPushProxyScreen_Converter;
import market.MarketRouteConverter;
import news.NewsRouteConverter;
import operations.OperationRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ChatNewsRoutes implements DeeplinkRoutes {

    public final Map routes;

    public ChatNewsRoutes(int i) {
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                FeedRouteConverter screenConverter = new FeedRouteConverter(1);
                map.put("brokerapp://newsfeed/feed?from={from}", screenConverter);
                NewsRouteConverter screenConverter2 = new NewsRouteConverter(3);
                // The bare news root is registered under both schemes with one converter, so the
                // two forms behave alike.
                map.put("brokerapp://news", screenConverter2);
                map.put("https://broker.example/app/news", screenConverter2);
                ChatRouteConverter screenConverter3 = new ChatRouteConverter(3);
                // {fragment} takes the single path segment after news.
                map.put("brokerapp://news/{fragment}", screenConverter3);
                map.put("https://broker.example/app/news/{fragment}", screenConverter3);
                ChatInputRouteConverter screenConverter4 = new ChatInputRouteConverter(2);
                map.put("brokerapp://news/ARTICLE/{newsId}", screenConverter4);
                map.put("https://broker.example/app/news/ARTICLE/{newsId}", screenConverter4);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                MarketRouteConverter screenConverter5 = new MarketRouteConverter(4);
                // The two forms differ in path, instrument for brokerapp and detail for https, yet
                // share one converter and the {ipoId} slot.
                map2.put("brokerapp://ipospo/instrument/{ipoId}", screenConverter5);
                map2.put("https://broker.example/app/ipospo/detail/{ipoId}", screenConverter5);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                OperationRouteConverter screenConverter6 = new OperationRouteConverter(3);
                // The connection pattern carries type, action and from, and the progress pattern
                // below drops action and uses a different converter.
                map3.put("brokerapp://promotionsConnection?type={type}&action={action}&from={from}", screenConverter6);
                MarketRouteConverter screenConverter7 = new MarketRouteConverter(7);
                map3.put("brokerapp://promotionsProgress?type={type}&from={from}", screenConverter7);
                this.routes = MapsKt.build(map3);
                return;
            case 4:
                Map map4 = MapsKt.createMapBuilder();
                // This is the only converter in this file built without an int. Its pattern takes
                // seventeen query values: title, text, five per button, three expiry values, a
                // campaign id and a wrapped deeplink. Values that are deeplinks themselves contain
                // ? and &, so they must be percent-encoded to stay inside one parameter.
                UniversalPushProxyScreen_Converter screenConverter8 = new UniversalPushProxyScreen_Converter();
                map4.put("brokerapp://universal_push_proxy?title={title}&text={text}&leftButtonText={leftButtonText}&leftButtonDeeplink={leftButtonDeeplink}&leftButtonStyle={leftButtonStyle}&leftButtonAction={leftButtonAction}&leftButtonCopyValue={leftButtonCopyValue}&rightButtonText={rightButtonText}&rightButtonDeeplink={rightButtonDeeplink}&rightButtonStyle={rightButtonStyle}&rightButtonAction={rightButtonAction}&rightButtonCopyValue={rightButtonCopyValue}&expireDate={expireDate}&expireHeader={expireHeader}&expireText={expireText}&pushCampaignId={pushCampaignId}&wrappedDeeplink={wrappedDeeplink}", screenConverter8);
                this.routes = MapsKt.build(map4);
                return;
            default:
                Map map5 = MapsKt.createMapBuilder();
                ChatInputRouteConverter screenConverter9 = new ChatInputRouteConverter(0);
                // The brokerapp chat form carries pre_input and its own converter. The https chat
                // form below has no query and a different converter.
                map5.put("brokerapp://chat?pre_input={pre_input}", screenConverter9);
                ChatRouteConverter screenConverter10 = new ChatRouteConverter(0);
                map5.put("https://broker.example/app/chat", screenConverter10);
                this.routes = MapsKt.build(map5);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        // Returns the same read-only map that the constructor built.
        return this.routes;
    }
}
