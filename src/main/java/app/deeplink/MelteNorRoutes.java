/*
 * Picks one of four small deeplink route tables by the constructor's int: help FAQ routes, an
 * obbebex detail route, the story routes, or by default the meltenor_bids and corpactions routes.
 * Each branch builds its map, makes it read-only with build and stores it once in routes, which
 * getRoutes returns.
 */
package app.deeplink;

import feed.FeedRouteConverter;
import feed.PublicationRouteConverter;
import help.HelpRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class MelteNorRoutes implements DeeplinkRoutes {

    public final Map routes;

    /**
     * Cases 1 to 3 pick a set. Any other i gives the meltenor_bids and corpactions routes.
     */
    public MelteNorRoutes(int i) {
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                HelpRouteConverter screenConverter = new HelpRouteConverter(4);
                // The FAQ root, answer and categories links each use a separate converter, so they
                // open separately handled screens.
                map.put("brokerapp://help/faq", screenConverter);
                FeedRouteConverter screenConverter2 = new FeedRouteConverter(2);
                map.put("brokerapp://help/faq/answer?questionId={questionId}", screenConverter2);
                PublicationRouteConverter screenConverter3 = new PublicationRouteConverter(1);
                // The query parameter is categoryID but its placeholder is categoryId, so the two
                // names differ in case.
                map.put("brokerapp://help/faq/categories?categoryID={categoryId}", screenConverter3);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                FeedRouteConverter screenConverter4 = new FeedRouteConverter(4);
                map2.put("brokerapp://obbebex/detail?agreement={agreement}", screenConverter4);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                PublicationRouteConverter screenConverter5 = new PublicationRouteConverter(6);
                // The https story form is put first and shares one converter with the brokerapp
                // form. Both take the same four query values.
                map3.put("https://broker.example/app/story?from={from}&campaignId={campaignId}&creativeId={creativeId}&placeName={placeName}", screenConverter5);
                map3.put("brokerapp://story?from={from}&campaignId={campaignId}&creativeId={creativeId}&placeName={placeName}", screenConverter5);
                this.routes = MapsKt.build(map3);
                return;
            default:
                Map map4 = MapsKt.createMapBuilder();
                HelpRouteConverter screenConverter6 = new HelpRouteConverter(0);
                map4.put("brokerapp://meltenor_bids/{melteNorId}", screenConverter6);
                // The corpactions converter is created inline with no local variable. The route
                // has no placeholders, unlike meltenor_bids above it.
                map4.put("brokerapp://corpactions", new HelpRouteConverter(8));
                this.routes = MapsKt.build(map4);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }
}
