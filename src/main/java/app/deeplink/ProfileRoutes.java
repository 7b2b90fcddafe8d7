/*
 * Picks one of four deeplink route tables by the constructor's int: the idea link, the profile
 * links with the qualification survey, the tutorials dictionary, or by default the entrypoint
 * notification. Each branch builds a Kotlin map, makes it read-only with build and stores it once
 * in the final routes field. getRoutes returns that same map.
 */
package app.deeplink;

import chat.ChatInputRouteConverter;
import chat.ChatRouteConverter;
import feed.FeedRouteConverter;
import feed.PublicationRouteConverter;
import help.HelpRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ProfileRoutes implements DeeplinkRoutes {

    public final Map routes;

    public ProfileRoutes(int i) {
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                FeedRouteConverter screenConverter = new FeedRouteConverter(3);
                // The idea link takes id and from, and its brokerapp and https forms share one
                // converter.
                map.put("brokerapp://idea?id={id}&from={from}", screenConverter);
                map.put("https://broker.example/app/idea?id={id}&from={from}", screenConverter);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                PublicationRouteConverter screenConverter2 = new PublicationRouteConverter(4);
                // The bare profile root and profile/{destination} use different converters. A link
                // with a path segment after profile fits the second entry, with that segment as
                // destination.
                map2.put("brokerapp://profile", screenConverter2);
                map2.put("https://broker.example/app/profile", screenConverter2);
                ChatInputRouteConverter screenConverter3 = new ChatInputRouteConverter(3);
                map2.put("brokerapp://profile/{destination}", screenConverter3);
                map2.put("https://broker.example/app/profile/{destination}", screenConverter3);
                FeedRouteConverter screenConverter4 = new FeedRouteConverter(5);
                // The https qualification survey form is listed first. Both forms take surveyCode
                // and share one converter.
                map2.put("https://broker.example/app/qualificationSurvey?surveyCode={surveyCode}", screenConverter4);
                map2.put("brokerapp://qualificationSurvey?surveyCode={surveyCode}", screenConverter4);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                ChatRouteConverter screenConverter5 = new ChatRouteConverter(7);
                map3.put("brokerapp://tutorialsDictionary?from={from}", screenConverter5);
                this.routes = MapsKt.build(map3);
                return;
            default:
                Map map4 = MapsKt.createMapBuilder();
                HelpRouteConverter screenConverter6 = new HelpRouteConverter(3);
                // Reached for any i outside 1 to 3. Title and message come from the query values.
                map4.put("brokerapp://entrypoint/notification?title={title}&message={message}", screenConverter6);
                this.routes = MapsKt.build(map4);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }

}
