/*
 * Converts an asset static-data result into CurrencyInfo entries, one for each asset whose
 * currency code resolves and whose issuer has a basic name; other assets are dropped. A small logo
 * URL, when present, is passed through the injected PathResolver before it is stored. A missing
 * dictionaries block or asset list gives null rather than an empty list.
 */
package portfolio.agreement;

import app.bond.model.AssetStaticDataQuery;
import converter.Converter;
import app.format3.PathResolver;
import currency2.CurrencyInfo;
import app.currency3.UiHelpers;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentListConverter extends Converter<AssetStaticDataQuery.AssetStaticDataResult, List<? extends CurrencyInfo>> {

    /**
     * The resolver is used only for issuer logo URLs and is kept for the converter's lifetime.
     */
    public final PathResolver translator;

    public InstrumentListConverter(PathResolver translator) {
        this.translator = translator;
    }

    @Override
    public List<CurrencyInfo> convert(AssetStaticDataQuery.AssetStaticDataResult source) {
        final AssetStaticDataQuery.Dictionaries2 dictionaries = source.getDictionaries();
        if (dictionaries == null) {
            // Both early exits return null, not an empty list, so callers must handle a null
            // result.
            return null;
        }

        final List<? extends AssetStaticDataQuery.Asset2> assets = dictionaries.getAssets();
        if (assets == null) {
            return null;
        }

        final List<CurrencyInfo> result = new ArrayList<>(assets.size());
        for (final AssetStaticDataQuery.Asset2 asset : assets) {
            CurrencyInfo currencyInfo = null;

            if (asset != null) {
                final Currency currency = UiHelpers.findCurrency(asset.getCurrency());
                if (currency != null) {
                    final AssetStaticDataQuery.Issuer issuer = asset.getIssuer();
                    if (issuer != null) {
                        final String basicName = issuer.getBasicName();
                        if (basicName != null) {
                            // A missing logo does not drop the asset; it only leaves the logo
                            // field null.
                            final String logoUrl = issuer.getLogoUrlSmall();
                            currencyInfo = new CurrencyInfo(
                                    asset.getId(),
                                    basicName,
                                    logoUrl != null ? translator.resolve(logoUrl) : null,
                                    currency
                            );
                        }
                    }
                }
            }

            // Nulls are added so that every asset follows the same path through the loop; they are
            // removed on return.
            result.add(currencyInfo);
        }

        // filterNotNull returns a new list without the nulls. For example, three assets where one
        // has no issuer give two entries.
        return CollectionsKt.filterNotNull(result);
    }
}
