/*
 * Picks one of four deeplink route tables by the constructor's int. They cover asset comments and
 * selections, the portfolio screen, tutorial articles, and by default the dcmIbo instrument, list
 * and order links. Most screens are registered twice, under the brokerapp scheme and under https,
 * with one shared converter instance per pair. Each table is made read-only with build and stored
 * once in routes for getRoutes to return.
 */
package app.deeplink;

import chat.ChatRouteConverter;
import help.HelpRouteConverter;
import market.MarketRouteConverter;
import news.NewsRouteConverter;
import operations.OperationRouteConverter;
import reports.ReportRouteConverter;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class PortfolioRoutes implements DeeplinkRoutes {

    public final Map routes;

    public PortfolioRoutes(int i) {
        switch (i) {
            case 1:
                Map map = MapsKt.createMapBuilder();
                ReportRouteConverter screenConverter = new ReportRouteConverter(3);
                // Four query values, id, ticker, classcode and from, are the same in both forms.
                map.put("brokerapp://asset-comment?id={id}&ticker={ticker}&classcode={classcode}&from={from}", screenConverter);
                map.put("https://broker.example/app/asset-comment?id={id}&ticker={ticker}&classcode={classcode}&from={from}", screenConverter);
                NewsRouteConverter screenConverter2 = new NewsRouteConverter(5);
                // The selection and thematic_selection links take the same id and from values but
                // use different converters.
                map.put("brokerapp://selection?id={id}&from={from}", screenConverter2);
                map.put("https://broker.example/app/selection?id={id}&from={from}", screenConverter2);
                ChatRouteConverter screenConverter3 = new ChatRouteConverter(4);
                map.put("brokerapp://thematic_selection?id={id}&from={from}", screenConverter3);
                map.put("https://broker.example/app/thematic_selection?id={id}&from={from}", screenConverter3);
                this.routes = MapsKt.build(map);
                return;
            case 2:
                Map map2 = MapsKt.createMapBuilder();
                MarketRouteConverter screenConverter4 = new MarketRouteConverter(6);
                // The portfolio link takes four query values, with the same set under both
                // schemes.
                map2.put("brokerapp://portfolio?agreementNumber={agreementNumber}&landingType={landingType}&from={from}&screenType={screenType}", screenConverter4);
                map2.put("https://broker.example/app/portfolio?agreementNumber={agreementNumber}&landingType={landingType}&from={from}&screenType={screenType}", screenConverter4);
                this.routes = MapsKt.build(map2);
                return;
            case 3:
                Map map3 = MapsKt.createMapBuilder();
                OperationRouteConverter screenConverter5 = new OperationRouteConverter(5);
                // tutorialsArticles and tutorialsArticle differ only by the final s. They are
                // separate keys with different converters, and only the singular form takes
                // articleId.
                map3.put("brokerapp://tutorialsArticles?from={from}", screenConverter5);
                MarketRouteConverter screenConverter6 = new MarketRouteConverter(9);
                map3.put("brokerapp://tutorialsArticle?articleId={articleId}&from={from}", screenConverter6);
                this.routes = MapsKt.build(map3);
                return;
            default:
                Map map4 = MapsKt.createMapBuilder();
                HelpRouteConverter screenConverter7 = new HelpRouteConverter(2);
                // The https form comes before the brokerapp form here. All three dcmIbo pairs
                // share a converter within each pair, and instrumentList takes no values.
                map4.put("https://broker.example/app/dcmIbo/instrument?id={id}", screenConverter7);
                map4.put("brokerapp://dcmIbo/instrument?id={id}", screenConverter7);
                OperationRouteConverter screenConverter8 = new OperationRouteConverter(0);
                map4.put("https://broker.example/app/dcmIbo/instrumentList", screenConverter8);
                map4.put("brokerapp://dcmIbo/instrumentList", screenConverter8);
                MarketRouteConverter screenConverter9 = new MarketRouteConverter(1);
                map4.put("https://broker.example/app/dcmIbo/order?id={id}", screenConverter9);
                map4.put("brokerapp://dcmIbo/order?id={id}", screenConverter9);
                this.routes = MapsKt.build(map4);
                return;
        }
    }

    @Override
    public Map getRoutes() {
        return this.routes;
    }

}
