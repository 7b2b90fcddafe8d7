/*
 * Builds a RecentlyWatched entry from an instrument's static data. It takes the ticker and class
 * code from the instrument id, plus the ISIN, name, type name and small logo URL. The static
 * method and convert give the same result.
 */
package app.convert;

import inv.feature.market.search.api.domain.model.RecentlyWatched;

import converter.Converter;
import app.instrument4.InstrumentStaticData;

public final class RecentlyWatchedConverter extends Converter<InstrumentStaticData, RecentlyWatched> {

    public static RecentlyWatched toRecentlyWatched(final InstrumentStaticData instrument) {
        // A missing company or a missing small logo ends up as an empty-string logo rather than
        // null.
        final String logoUrl = instrument.getCompanyData() != null ? instrument.getCompanyData().getLogoUrlSmall() : null;

        return new RecentlyWatched(
                instrument.getInstrumentId().getTicker(),
                instrument.getInstrumentId().getClassCode(),
                instrument.getIsin(),
                instrument.getName(),
                instrument.getMainTypeName(),
                logoUrl != null ? logoUrl : ""
        );
    }

    @Override
    public RecentlyWatched convert(InstrumentStaticData data) {
        return toRecentlyWatched(data);
    }

}
