package app.convert;

import inv.feature.market.search.api.domain.model.RecentlyWatched;

import app.base.Converter;
import app.instrument4.InstrumentStaticData;

public final class RecentlyWatchedConverter extends Converter {

    public static RecentlyWatched toRecentlyWatched(final InstrumentStaticData instrument) {
        // A null companyData or small logo URL becomes an empty string, so RecentlyWatched never
        // receives a null logo.
        final String logoUrl = instrument.companyData != null ? instrument.companyData.logoUrlSmall : null;

        return new RecentlyWatched(
                instrument.instrumentId.ticker,
                instrument.instrumentId.classCode,
                instrument.isin,
                instrument.name,
                instrument.mainTypeName,
                logoUrl != null ? logoUrl : ""
        );
    }

    @Override
    public Object convert(Object data) {
        // Any argument that is not an InstrumentStaticData fails the cast with ClassCastException.
        return toRecentlyWatched((InstrumentStaticData) data);
    }

}
