package app.positions.config;

import app.portfolio.flags.PortfolioFeatureFlags;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Map;

import com.apollographql.apollo3.api.ObjectAdapter;
import json.NullSafeAdapter;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.TypesJVMKt;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/**
 * Each setting comes from a feature flag and falls back to a fixed default only when the flag is
 * null; an empty string is used as is.
 */
public final class RemotePositionsConfig implements PositionsConfig {

    public final String usdTicker;

    public final String eurTicker;

    public final String currenciesClassCode;

    public final String socketPath;

    public final String socketUrl;

    public final String prefStockName;

    public final String depositaryReceiptsName;

    public final Map<String, String> extraParams;

    public final long positionResponseTimeout;

    public final long mainCurrenciesRateCacheLifeTime;

    public final long agreementListCacheLifeTime;

    public RemotePositionsConfig(PortfolioFeatureFlags flags,
                                 Moshi moshiAdapterFactory) {
        // Defaults are 10 seconds for the timeout, 1 second for currency rates and 5 minutes for
        // agreements.
        long defaultTimeout = DurationKt.toDuration(
                10,
                DurationUnit.SECONDS
        );
        long mainCurrenciesRateCacheLifeTime = DurationKt.toDuration(
                1,
                DurationUnit.SECONDS
        );
        long agreementListCacheLifeTime = DurationKt.toDuration(
                5,
                DurationUnit.MINUTES
        );
        // Время жизни кэша позиций вычисляется, но не сохраняется
        DurationKt.toDuration(
                10,
                DurationUnit.SECONDS
        );

        String text3 = flags.getFeatureValue("positionsCacheLifeTime");
        if (text3 != null) {
            DurationKt.toDuration(
                    Long.parseLong(text3),
                    DurationUnit.SECONDS
            );
        }

        // The flag is whole seconds, e.g. "30" gives 30 seconds; a non-numeric value throws
        // NumberFormatException out of the constructor.
        String text = flags.getFeatureValue("positionResponseTimeOut");

        positionResponseTimeout = text == null
                ? defaultTimeout
                : DurationKt.toDuration(
                Long.parseLong(text),
                DurationUnit.SECONDS
        );

        String text2 = flags.getFeatureValue("prefStockName");
        prefStockName = text2 == null ? " ап" : text2;
        String text9 = flags.getFeatureValue("depositaryReceiptsName");
        depositaryReceiptsName = text9 == null ? " др" : text9;

        String text4 = flags.getFeatureValue("currenciesClassCode");
        currenciesClassCode = text4 == null ? "CETS" : text4;
        String text5 = flags.getFeatureValue("usdTicker");
        usdTicker = text5 == null ? "USD000UTSTOM" : text5;

        String text6 = flags.getFeatureValue("eurTicker");
        eurTicker = text6 == null ? "EUR_RUB__TOM" : text6;
        String text7 = flags.getFeatureValue("mainCurrenciesRateCacheLifeTime");
        this.mainCurrenciesRateCacheLifeTime = text7 == null
                ? mainCurrenciesRateCacheLifeTime
                : DurationKt.toDuration(
                Long.parseLong(text7),
                DurationUnit.SECONDS
        );

        // The socket path is read from the custom server URL flag; null gives the default path.
        String socketPath = flags.getCustomServerUrl();

        this.socketPath = socketPath == null ? "/socket.position" : socketPath;

        String text8 = flags.getPositionsMockUrl();

        this.socketUrl = text8 == null
                ? "https://config.example/mconfig/socket_positions.json"
                : text8;

        // This flag alone is in minutes and parsed as int, e.g. "15" gives 15 minutes; text beyond
        // int range throws.
        String text10 = flags.getFeatureValue("agreementListCacheLifeTime");

        this.agreementListCacheLifeTime = text10 == null
                ? agreementListCacheLifeTime
                : DurationKt.toDuration(
                Integer.parseInt(text10),
                DurationUnit.MINUTES
        );

        // Extra params are a JSON object of string to string; without the flag the map is empty.
        String str = flags.getMdataRatesTickers();
        Map<String, String> map2 = null;

        if (str != null) {
            KType type = Reflection.typeOf(
                    Map.class,
                    KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)),
                    KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))
            );
            JsonAdapter<Map<String, String>> adapter =
                    moshiAdapterFactory.adapter(TypesJVMKt.getJavaType(type));

            // The type built above is not nullable, so an unwrapped adapter gets nonNull and a
            // JSON null literal throws JsonDataException.
            if (!(adapter instanceof NullSafeAdapter) && !(adapter instanceof ObjectAdapter)) {
                if (type.isMarkedNullable()) {
                    adapter = adapter.nullSafe();
                } else {
                    adapter = adapter.nonNull();
                }
            }

            try {
                // Lenient mode accepts relaxed JSON such as unquoted names.
                map2 = adapter
                        .lenient()
                        .fromJson(str);
            } catch (IOException e) {
                // Malformed JSON surfaces as an IOException and is rethrown undeclared, so
                // construction fails.
                throw rethrow(e);
            }
        }

        this.extraParams = map2 == null ? MapsKt.emptyMap() : map2;
    }

    @Override
    public String getUsdTicker() {
        return usdTicker;
    }

    @Override
    public String getEurTicker() {
        return eurTicker;
    }

    @Override
    public String getSocketUrl() {
        return socketUrl;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @Override
    public String getSocketPath() {
        return socketPath;
    }

    @Override
    public String getCurrenciesClassCode() {
        return currenciesClassCode;
    }

    @Override
    public long getPositionResponseTimeout() {
        return positionResponseTimeout;
    }

    @Override
    public long getMainCurrenciesRateCacheLifeTime() {
        return mainCurrenciesRateCacheLifeTime;
    }

    @Override
    public long getAgreementListCacheLifeTime() {
        return agreementListCacheLifeTime;
    }

    @Override
    public String getPrefStockName() {
        return prefStockName;
    }

    @Override
    public String getDepositaryReceiptsName() {
        return depositaryReceiptsName;
    }

    // Пробрасывает проверяемое исключение без объявления в сигнатуре
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws; the RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
