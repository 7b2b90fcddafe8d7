package portfolio.agreement;

import app.bond.model.AssetStaticDataQuery;
import app.converter.Converter;
import app.format3.PathResolver;
import currency2.CurrencyInfo;
import app.currency3.UiHelpers;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Builds CurrencyInfo entries from the asset dictionary. Assets with no resolvable currency, no
 * issuer or no issuer basic name are dropped.
 */
public final class InstrumentListConverter extends Converter<AssetStaticDataQuery.AssetStaticDataResult, List<? extends CurrencyInfo>> {

    public final PathResolver translator;

    public InstrumentListConverter(PathResolver translator) {
        this.translator = translator;
    }

    @Override
    public List<CurrencyInfo> convert(AssetStaticDataQuery.AssetStaticDataResult source) {
        final AssetStaticDataQuery.Dictionaries2 dictionaries = source.dictionaries;
        // A missing dictionary or asset list gives null, not an empty list, so callers must handle
        // null.
        if (dictionaries == null) {
            return null;
        }

        final List<? extends AssetStaticDataQuery.Asset2> assets = dictionaries.assets;
        if (assets == null) {
            return null;
        }

        final List<CurrencyInfo> result = new ArrayList<>(CollectionsKt.h(assets));
        for (final AssetStaticDataQuery.Asset2 asset : assets) {
            CurrencyInfo currencyInfo = null;

            if (asset != null) {
                final Currency currency = UiHelpers.findCurrency(asset.currency);
                if (currency != null) {
                    final AssetStaticDataQuery.Issuer issuer = asset.issuer;
                    if (issuer != null) {
                        final String basicName = issuer.basicName;
                        if (basicName != null) {
                            final String logoUrl = issuer.logoUrlSmall;
                            currencyInfo = new CurrencyInfo(
                                    asset.id,
                                    basicName,
                                    logoUrl != null ? translator.resolve(logoUrl) : null,
                                    currency
                            );
                        }
                    }
                }
            }

            // Unusable assets are added as null and removed by filterNotNull below. The output
            // keeps the input order of the assets that remain.
            result.add(currencyInfo);
        }

        return CollectionsKt.filterNotNull(result);
    }
}
