/*
 * Contract for building an InstrumentBondDetailsState from an instrument's details, market data
 * and ESG principles, evaluated against a given local date-time.
 */
package app.trading.overview;

import java.time.LocalDateTime;
import java.util.List;

import app.instrument.ui.InstrumentBondDetailsState;
import app.instrument4.EsgPrinciple;
import app.instrument4.InstrumentDetail;
import app.instrument4.InstrumentMarketData;

public interface ScheduleBannerFactory {

    InstrumentBondDetailsState createScheduleBanner(
            InstrumentDetail instrumentDetail,
            InstrumentMarketData marketData,
            List<EsgPrinciple> esgPrinciples,
            LocalDateTime today
    );
}
