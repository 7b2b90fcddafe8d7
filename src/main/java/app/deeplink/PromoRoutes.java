/*
 * Builds a single route table in which one promo converter handles the promo link under both https
 * and brokerapp. The table is made read-only with build and returned by getRoutes.
 */
package app.deeplink;

import java.util.Map;

import kotlin.collections.MapsKt;
import app.listener.PromoScreenConverter;

public final class PromoRoutes implements DeeplinkRoutes {
    public final Map<String, DeeplinkConverter> routes;

    public PromoRoutes() {
        Map<String, DeeplinkConverter> map = MapsKt.createMapBuilder();
        // One instance is shared by both patterns, so both URL forms reach the same handler.
        DeeplinkConverter converter = new PromoScreenConverter();
        map.put("https://broker.example/app/promo?from={from}&campaignId={campaignId}&creativeId={creativeId}&placeName={placeName}", converter);
        map.put("brokerapp://promo?from={from}&campaignId={campaignId}&creativeId={creativeId}&placeName={placeName}", converter);

        this.routes = MapsKt.build(map);
    }

    @Override
    public Map<String, DeeplinkConverter> getRoutes() {
        return routes;
    }
}
