/*
 * Picks one of four deeplink route tables by the constructor's int. The cases cover in-app update
 * screens, cyvoNia, the tutorials section, and by default the corpact event and distribution-card
 * links. Case 3 holds most of the routes, and most of them appear as a brokerapp and https pair
 * sharing one converter. Each table is made read-only with build and assigned once to the final
 * routes field that getRoutes returns.
 */
package app.deeplink;

import feed.PublicationRouteConverter;
import help.HelpRouteConverter;
import market.MarketRouteConverter;
import news.NewsRouteConverter;
import operations.OperationRouteConverter;
import reports.ReportRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class TutorialRoutes implements DeeplinkRoutes {

    public final Map routes;

    public TutorialRoutes(int i) {
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                ReportRouteConverter screenConverter = new ReportRouteConverter(2);
                // The blocked and info update links take one value each, reason and manualUpdate,
                // and use different converters.
                map.put("brokerapp://inappupdate/blocked?reason={reason}", screenConverter);
                NewsRouteConverter screenConverter2 = new NewsRouteConverter(4);
                map.put("brokerapp://inappupdate/info?manualUpdate={manualUpdate}", screenConverter2);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                PublicationRouteConverter screenConverter3 = new PublicationRouteConverter(3);
                // cyvoNia is brokerapp-only and takes from.
                map2.put("brokerapp://cyvoNia?from={from}", screenConverter3);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                PublicationRouteConverter screenConverter4 = new PublicationRouteConverter(7);
                // tutorialsCourses has no https form, so only the brokerapp link reaches it.
                map3.put("brokerapp://tutorialsCourses?from={from}", screenConverter4);
                HelpRouteConverter screenConverter5 = new HelpRouteConverter(6);
                // The query parameters lessonTag, testTag and topicTag are all captured under the
                // same placeholder name, tag. The value keeps that one name whichever of the three
                // links it came from.
                map3.put("https://broker.example/app/tutorialsLesson?lessonId={lessonId}&lessonTag={tag}&from={from}", screenConverter5);
                map3.put("brokerapp://tutorialsLesson?lessonId={lessonId}&lessonTag={tag}&from={from}", screenConverter5);
                OperationRouteConverter screenConverter6 = new OperationRouteConverter(4);
                // tutorialsTest has a brokerapp form only.
                map3.put("brokerapp://tutorialsTest?testId={testId}&testTag={tag}&from={from}", screenConverter6);
                MarketRouteConverter screenConverter7 = new MarketRouteConverter(8);
                map3.put("https://broker.example/app/tutorials?from={from}", screenConverter7);
                map3.put("brokerapp://tutorials?from={from}", screenConverter7);
                ReportRouteConverter screenConverter8 = new ReportRouteConverter(5);
                map3.put("https://broker.example/app/tutorialDetail?topicId={topicId}&topicTag={tag}&from={from}", screenConverter8);
                map3.put("brokerapp://tutorialDetail?topicId={topicId}&topicTag={tag}&from={from}", screenConverter8);
                NewsRouteConverter screenConverter9 = new NewsRouteConverter(8);
                // The query parameter term is captured as dialogTitle, while dialogDescription
                // keeps its own name.
                map3.put("https://broker.example/app/termDetail?term={dialogTitle}&dialogDescription={dialogDescription}", screenConverter9);
                map3.put("brokerapp://termDetail?term={dialogTitle}&dialogDescription={dialogDescription}", screenConverter9);
                this.routes = MapsKt.build(map3);
                return;
            default:
                Map map4 = MapsKt.createMapBuilder();
                HelpRouteConverter screenConverter10 = new HelpRouteConverter(1);
                // Default table for any i outside 1 to 3. The distribution card link takes five
                // query values, and allevents takes only agreement and from.
                map4.put("brokerapp://corpact/allevents?agreement={agreement}&from={from}", screenConverter10);
                ReportRouteConverter screenConverter11 = new ReportRouteConverter(1);
                map4.put("brokerapp://corpact/distributioncard?reference={reference}&couponId={couponId}&isin={isin}&agreement={agreement}&from={from}", screenConverter11);
                this.routes = MapsKt.build(map4);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }

}
