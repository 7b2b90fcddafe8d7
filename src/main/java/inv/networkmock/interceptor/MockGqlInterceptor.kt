/*
 * Serves Apollo GraphQL operations from JSON files bundled as raw resources when the injected mock
 * setting reports collapsed, and passes every other request on to the real chain. intercept
 * chooses a canned payload by the operation's concrete type, sometimes narrowing it by the
 * operation's variables, and wraps it in a single-item flow. Loading goes through
 * parseRawResource, which decodes a resource with the operation's own data adapter.
 * getInvInstruments holds the short-instrument filtering that two query types share, and an
 * operation type with no branch still gets a mock response, with null data, instead of reaching
 * the network.
 */
package inv.networkmock.interceptor

import android.content.res.Resources
import androidx.annotation.RawRes
import app.portfolio.toggle.ExpandableState
import app.valvoto.GetGuestWelveLioListQuery
import app.valvoto.GetWelveLioListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery
import inv.feature.infoservice.sollevel.impl.data.GetSelectionListQuery
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery
import inv.feature.infoservice.elrano.impl.data.CheckInstrTabsContentQuery
import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorQuery
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery
import inv.feature.infoservice.research.impl.data.PublicationsQuery
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery
import inv.feature.instrument.data.impl.data.InstrumentDetailQuery
import inv.feature.instrument.data.impl.data.InstrumentsMarketDataQuery
import inv.library.push.data.PushRegQuery
import inv.network.apollo.CandlesQuery
import inv.network.apollo.CommissQuery
import inv.network.apollo.CommissionAltQuery
import inv.network.apollo.GuestCandlesQuery
import inv.network.apollo.InstrumentsFullOldQuery
import inv.network.apollo.InstrumentsFullQuery
import inv.network.apollo.InstrumentsNameQuery
import inv.network.apollo.InstrumentsQuery
import inv.network.apollo.InstrumentsShortOldQuery
import inv.network.apollo.InstrumentsShortQuery
import inv.network.apollo.OtcPricesGuestQuery
import inv.network.apollo.OtcPricesQuery
import inv.network.apollo.type.Granularity
import inv.network.apollo.type.OtcGranularity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okio.buffer
import okio.source
import ru.melrano.investor.R
import java.util.UUID

/**
 * Resources supplies the raw JSON files. mockSettings is queried again on every intercept call, so
 * its state at that moment decides how each request is handled.
 */
class MockGqlInterceptor(
    private val resources: Resources,
    private val mockSettings: ExpandableState,
) : ApolloInterceptor {
    /**
     * The body runs with the operation as receiver, so the is-checks smart-cast it and the
     * branches read its variables (rq, filter, arg) directly. Each mock result is emitted as one
     * response, after which the flow completes. Real requests get whatever flow chain.proceed
     * returns.
     */
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain,
    ): Flow<ApolloResponse<D>> = request.operation.run {
        // This empty execution context is attached to every mocked response, with or without data,
        // so none of them carries context from the request.
        val context = ExecutionContext.Empty
        // Only the collapsed state mocks. Otherwise control goes straight to the final else branch
        // and no resource is read.
        if (mockSettings.isCollapsed()) {
            // Each branch builds the Data class of the operation type it matched, for example
            // CandlesQuery data for a CandlesQuery, so the later cast of response to D agrees with
            // the request's own type.
            @Suppress("UNCHECKED_CAST")
            val response = when (this) {
                is CandlesQuery -> {
                    // Five granularities have their own candle file and any other value falls back
                    // to the minute file. For example, a granularity outside TEN_MINS, HOUR, DAY,
                    // WEEK and MONTH reads candles_min.
                    val resId = when (this.rq.granularity) {
                        Granularity.TEN_MINS -> R.raw.candles_ten_mins
                        Granularity.HOUR -> R.raw.candles_hour
                        Granularity.DAY -> R.raw.candles_day
                        Granularity.WEEK -> R.raw.candles_week
                        Granularity.MONTH -> R.raw.candles_month
                        else -> R.raw.candles_min
                    }
                    // adapter() is the operation's own data adapter, so the file must hold JSON in
                    // the shape that adapter reads. A mismatch fails here while parsing, inside
                    // intercept.
                    parseRawResource(adapter(), resId)
                }
                is GuestCandlesQuery -> {
                    // Same mapping as the signed-in candles branch, so guest and regular candle
                    // requests for one granularity read the same file.
                    val resId = when (this.rq.granularity) {
                        Granularity.TEN_MINS -> R.raw.candles_ten_mins
                        Granularity.HOUR -> R.raw.candles_hour
                        Granularity.DAY -> R.raw.candles_day
                        Granularity.WEEK -> R.raw.candles_week
                        Granularity.MONTH -> R.raw.candles_month
                        else -> R.raw.candles_min
                    }
                    parseRawResource(adapter(), resId)
                }
                is OtcPricesQuery -> {
                    // Granularity is optional here, and getOrNull gives null when it was not set.
                    // Both null and any value other than WEEK or MONTH read the daily file.
                    val resId = when (this.rq.granularity.getOrNull()) {
                        OtcGranularity.DAY -> R.raw.otc_prices_day
                        OtcGranularity.WEEK -> R.raw.otc_prices_week
                        OtcGranularity.MONTH -> R.raw.otc_prices_month
                        else -> R.raw.otc_prices_day
                    }
                    parseRawResource(adapter(), resId)
                }
                is OtcPricesGuestQuery -> {
                    // Mirrors the non-guest OTC branch, so both query types resolve to one shared
                    // set of price files.
                    val resId = when (this.rq.granularity.getOrNull()) {
                        OtcGranularity.DAY -> R.raw.otc_prices_day
                        OtcGranularity.WEEK -> R.raw.otc_prices_week
                        OtcGranularity.MONTH -> R.raw.otc_prices_month
                        else -> R.raw.otc_prices_day
                    }
                    parseRawResource(adapter(), resId)
                }
                is CommissQuery -> parseRawResource(adapter(), R.raw.commission)
                is CommissionAltQuery -> parseRawResource(adapter(), R.raw.commission)
                is InstrumentsShortQuery -> getInvInstruments(this)
                is InstrumentsQuery -> {
                    // The resource holds the whole instrument list, and the filter below narrows
                    // it using the query's filter variables.
                    val result = parseRawResource<InstrumentsQuery.Data>(adapter(), R.raw.gql_instruments)
                    // An instrument stays if any one criterion matches (logical OR). Absent list
                    // criteria become empty lists and match nothing, while absent single values
                    // become null, so those equality checks compare the instrument's field with
                    // null. Example: ids = [7] keeps the instrument with id 7 even when its ticker
                    // differs from a given ticker. Null entries are dropped before filtering, so
                    // the resulting list has none.
                    result.copy(instruments = (result.instruments ?: emptyList())
                        .filterNotNull()
                        .filter {
                            (filter.ids.getOrNull() ?: emptyList()).contains(it.id)
                                    || (it.ticker == filter.ticker.getOrNull())
                                    || (it.exchange == filter.exchange.getOrNull())
                                    || (filter.instrTypes.getOrNull() ?: emptyList()).contains(it.typeName)
                                    || (filter.instrMainTypes.getOrNull() ?: emptyList()).contains(it.mainTypeName)
                                    || (filter.instrTypes.getOrNull() ?: emptyList()).contains(it.typeName)
                                    || (filter.isin.getOrNull() ?: emptyList()).contains(it.isin)
                                    || (it.isActive == filter.isActive.getOrNull())
                                    || (filter.classCodes.getOrNull() ?: emptyList()).contains(it.classcode)
                                    || (filter.keys.getOrNull() ?: emptyList()).filterNotNull().any { key -> it.ticker == key.ticker && it.classcode == key.classCode }
                        })
                }
                is InstrumentsShortOldQuery -> {
                    // Same OR filter as the InstrumentsQuery branch, applied to the
                    // short-instrument file that InstrumentsShortQuery also reads through
                    // getInvInstruments.
                    val result = parseRawResource<InstrumentsShortOldQuery.Data>(adapter(), R.raw.gql_instruments_short)
                    result.copy(instruments = (result.instruments ?: emptyList())
                        .filterNotNull()
                        .filter {
                            (filter.ids.getOrNull() ?: emptyList()).contains(it.id)
                                    || (it.ticker == filter.ticker.getOrNull())
                                    || (it.exchange == filter.exchange.getOrNull())
                                    || (filter.instrTypes.getOrNull() ?: emptyList()).contains(it.typeName)
                                    || (filter.instrMainTypes.getOrNull() ?: emptyList()).contains(it.mainTypeName)
                                    || (filter.instrTypes.getOrNull() ?: emptyList()).contains(it.typeName)
                                    || (filter.isin.getOrNull() ?: emptyList()).contains(it.isin)
                                    || (it.isActive == filter.isActive.getOrNull())
                                    || (filter.classCodes.getOrNull() ?: emptyList()).contains(it.classcode)
                                    || (filter.keys.getOrNull() ?: emptyList()).filterNotNull().any { key -> it.ticker == key.ticker && it.classcode == key.classCode }
                        })
                }
                is InstrumentsNameQuery -> {
                    // Короткий
                    val resultShort = getInvInstruments(InstrumentsShortQuery(filter = filter))
                    // Making it look like a full one
                    InstrumentsNameQuery.Data(
                        (resultShort.instruments ?: emptyList()).filterNotNull().map {
                            // Each short instrument is mapped field by field. companyData keeps
                            // its two name fields and passes null for the other two constructor
                            // arguments, and a null companyData stays null.
                            InstrumentsNameQuery.Instrument(
                                id = it.id,
                                exchange = it.exchange,
                                classcode = it.classcode,
                                ticker = it.ticker,
                                name = it.name,
                                isQualified = it.isQualified,
                                companyData = it.companyData?.let { companyData ->
                                    InstrumentsNameQuery.CompanyData(
                                        basicName = companyData.basicName,
                                        ruShortName = companyData.ruShortName,
                                        null,
                                        null
                                    )
                                },
                                typeName = it.typeName
                            )
                        }
                    )
                }
                is InstrumentsFullQuery -> {
                    // Unlike the list queries, this keeps an instrument only when both its ticker
                    // and its exchange equal the filter's values. If exchange is unset, only
                    // instruments whose exchange is null can pass.
                    val result = parseRawResource<InstrumentsFullQuery.Data>(adapter(), R.raw.gql_instruments_full)
                    result.copy(instruments = (result.instruments ?: emptyList())
                        .filterNotNull()
                        .filter {
                            (it.ticker == filter.ticker.getOrNull())
                                    && (it.exchange == filter.exchange.getOrNull())
                        })
                }
                is InstrumentsFullOldQuery -> {
                    // Same AND match and same file as InstrumentsFullQuery, parsed with the old
                    // query's adapter.
                    val result = parseRawResource<InstrumentsFullOldQuery.Data>(adapter(), R.raw.gql_instruments_full)
                    result.copy(instruments = (result.instruments ?: emptyList())
                        .filterNotNull()
                        .filter {
                            (it.ticker == filter.ticker.getOrNull())
                                && (it.exchange == filter.exchange.getOrNull())
                        })
                }
                is PublicationsQuery -> {
                    // Publications are cut to arg.limit: 10 parsed with a limit of 3 returns the
                    // first 3, and a limit above the count returns them all. take rejects a
                    // negative limit with IllegalArgumentException. When publicationAnalytics is
                    // null, the parsed result is returned unchanged.
                    val result = parseRawResource<PublicationsQuery.Data>(adapter(), R.raw.retail_daily)
                    result.publicationAnalytics
                        ?.let { analitycs ->
                            analitycs.publications.filterNotNull()
                        }
                        ?.take(arg.limit)
                        ?.let {
                            PublicationsQuery.Data(
                                publicationAnalytics = PublicationsQuery.PublicationAnalytics(
                                    publications = it,
                                ),
                            )
                        } ?: result
                }
                is PublicationsUnqualifiedQuery -> {
                    // Reads the same file as PublicationsQuery with its own adapter. No limit is
                    // applied, so every parsed publication comes back, including null entries.
                    val result = parseRawResource<PublicationsUnqualifiedQuery.Data>(adapter(), R.raw.retail_daily)
                    result.publicationAnalytics
                        ?.let { analytics ->
                            analytics.publications.filterNotNull()
                            // The parsed data is returned as is.
                        }
                    result
                }
                is PublicationAnalyticsOldQuery -> {
                    // Same trimming as PublicationsQuery, except the limit comes from rq.limit and
                    // the wrapper type is PublicationsHolder.
                    val result = parseRawResource<PublicationAnalyticsOldQuery.Data>(adapter(), R.raw.retail_daily)
                    result.publicationAnalytics
                        ?.let { analytics ->
                            analytics.publications.filterNotNull()
                        }
                        ?.take(rq.limit)
                        ?.let {
                            PublicationAnalyticsOldQuery.Data(
                                publicationAnalytics = PublicationAnalyticsOldQuery.PublicationsHolder(
                                    publications = it,
                                ),
                            )
                        } ?: result
                }
                is PushRegQuery -> {
                    // Built in code without reading any resource, so every push registration
                    // request gets this same fixed registration object.
                    PushRegQuery.Data(
                        registration = PushRegQuery.Registration(
                            "",
                            "",
                        ),
                    )
                }
                is CompanyProfileQuery -> parseRawResource(adapter(), R.raw.company_profile)
                is GuestCompanyProfileQuery -> parseRawResource(adapter(), R.raw.guest_company_profile)
                is CheckInstrTabsContentQuery -> parseRawResource(adapter(), R.raw.check_instr_tabs)
                is GetSelectionQuery -> parseRawResource(adapter(), R.raw.get_selection_stock)
                is GetSelectionMarketDataQuery -> parseRawResource(adapter(), R.raw.get_selection_market_data_stock)
                is GetSelectionListQuery -> parseRawResource(adapter(), R.raw.get_selection_list)
                is GetSelectionInstrumentQuery -> parseRawResource(adapter(), R.raw.get_selection_instrument_stock)
                is GetWelveLioListQuery -> parseRawResource(adapter(), R.raw.get_invest_idea_list)
                is GetGuestWelveLioListQuery -> parseRawResource(adapter(), R.raw.get_invest_idea_list)
                is InstrumentDetailQuery -> {
                    // Only the first id and the first key in the filter are consulted. An
                    // instrument matches if its id equals that id, or if both its ticker and
                    // classcode equal that key's. Example: ids = [5, 9] keeps only the instrument
                    // with id 5.
                    val result = parseRawResource<InstrumentDetailQuery.Data>(adapter(), R.raw.gql_instrument_detail)
                    result.copy(
                        instruments = (result.instruments ?: emptyList())
                            .filterNotNull()
                            .filter { instrument ->
                                filter.ids.getOrNull()?.firstOrNull() == instrument.id ||
                                    with(filter.keys.getOrNull()?.firstOrNull()) { this?.ticker == instrument.ticker && this?.classCode == instrument.classcode }
                            },
                    )
                }
                is InstrumentsMarketDataQuery -> parseRawResource(adapter(), R.raw.instruments_market_data)
                is FinancialIndicatorQuery -> parseRawResource(adapter(), R.raw.financial_indicators)
                else -> null
            }
            // A non-null response becomes an ApolloResponse with that data and a fresh random
            // request UUID. The cast to D rests on the branch having matched the operation's own
            // type.
            if (response != null) {
                return flowOf(
                    ApolloResponse.Builder(request.operation, UUID.randomUUID(), response as D)
                        .addExecutionContext(context)
                        .build()
                )
            } else {
                // Operations without a branch get a response with null data rather than a network
                // call, so while mocking is on, callers see missing data instead of real results.
                val result = ApolloResponse.Builder<D>(request.operation, UUID.randomUUID(), null)
                    .addExecutionContext(context)
                    .build()
                return flowOf(result)
            }
        } else {
            // With mocking off, the request goes through the rest of the chain untouched and the
            // chain's flow is returned as is.
            return chain.proceed(request)
        }
    }

    /**
     * Shared by the InstrumentsShortQuery branch and by InstrumentsNameQuery, which builds a short
     * query from its own filter, so both see the same file and the same OR filter. It parses with
     * the passed query's adapter, so the result is always InstrumentsShortQuery data.
     */
    fun getInvInstruments(instrumentsQuery: InstrumentsShortQuery): InstrumentsShortQuery.Data {
        val result = parseRawResource<InstrumentsShortQuery.Data>(instrumentsQuery.adapter(), R.raw.gql_instruments_short)
        return result.copy(instruments = (result.instruments ?: emptyList())
            .filterNotNull()
            .filter {
                (instrumentsQuery.filter.ids.getOrNull() ?: emptyList()).contains(it.id)
                    || (it.ticker == instrumentsQuery.filter.ticker.getOrNull())
                    || (it.exchange == instrumentsQuery.filter.exchange.getOrNull())
                    || (instrumentsQuery.filter.instrTypes.getOrNull() ?: emptyList()).contains(it.typeName)
                    || (instrumentsQuery.filter.instrMainTypes.getOrNull() ?: emptyList()).contains(it.mainTypeName)
                    || (instrumentsQuery.filter.instrTypes.getOrNull() ?: emptyList()).contains(it.typeName)
                    || (instrumentsQuery.filter.isin.getOrNull() ?: emptyList()).contains(it.isin)
                    || (it.isActive == instrumentsQuery.filter.isActive.getOrNull())
                    || (instrumentsQuery.filter.classCodes.getOrNull() ?: emptyList()).contains(it.classcode)
                    || (instrumentsQuery.filter.keys.getOrNull() ?: emptyList()).filterNotNull().any { key -> it.ticker == key.ticker && it.classcode == key.classCode }
            })
    }

    /**
     * Generic over the data type so every branch can reuse it; the caller fixes D by the adapter
     * it passes, usually adapter() of the matched operation. Parsing passes
     * CustomScalarAdapters.Empty rather than any configured scalar adapters.
     */
    fun <D> parseRawResource(
        adapter: Adapter<D>,
        @RawRes resId: Int,
    ): D {
        // use closes the buffered source, and with it the resource stream, both after parsing and
        // when parsing throws. openRawResource throws Resources.NotFoundException for an unknown
        // id. Reading happens synchronously during the intercept call, before the flow is built.
        return resources.openRawResource(resId).source().buffer().use { source ->
            adapter.fromJson(BufferedSourceJsonReader(source), CustomScalarAdapters.Empty)
        }
    }
}
