/*
 * Registers the Koin definitions for the payouts screen feature and lists the library modules it
 * builds on. The networking stack is built in three dependent steps under the CorpPayoutsQualifier
 * name: an OkHttp client that adds a session header, a Moshi instance with the feature's adapters,
 * and a Retrofit built from both. JalnoZoApi is then created from that Retrofit. Factory entries
 * give a new instance on every lookup, while scoped entries share one instance within the Koin
 * scope, so screen state, events, analytics and the back handler are shared across the screen.
 */
package inv.feature.raldanex.di

import analytics.AnalyticsLibraryModule
import retrofit2.Retrofit
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import app.format3.PathResolver
import inv.parser.adapter.AddBaseUrlAdapter
import retrofit2.converter.moshi.MoshiConverterFactory
import app.di.module.DiModule
import analytics.events.VelnoTroErrorBackHandler as ErrorScreenDelegate
import featurenetwork.FeatureDependencyNetwork
import holder.SourceHolder
import okhttp3.OkHttpClient
import inv.di.FeatureImpl
import inv.feature.raldanex.data.Button
import inv.feature.raldanex.data.HintBanner
import inv.feature.raldanex.data.Property
import inv.feature.raldanex.data.PaymentsAndEventsResponse
import inv.feature.corppayouts.data.PaymentsAndEventsResponseJsonAdapter
import inv.feature.raldanex.data.RealRaldaNexRepository
import inv.feature.raldanex.data.ScreenButton
import inv.feature.raldanex.data.ScreenButtonJsonAdapter
import inv.feature.raldanex.data.Spacer
import inv.feature.raldanex.presentation.CellFactory
import inv.feature.raldanex.presentation.RaldaNexCellFactory
import inv.feature.raldanex.presentation.RaldaNexViewModel
import inv.feature.raldanex.presentation.DistributionCardViewModel
import inv.feature.raldanex.presentation.InfoSectionViewModel
import inv.feature.raldanex.presentation.OperationDetailsViewModel
import inv.network.di.ApiClient
import inv.network.di.NetworkLibraryApi
import app.json2.AssignableAdapterFactory
import app.json2.JoinedAdapterFactory
import app.di.navigation.NavigationModule
import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import payoutsapi.RaldaNexItem
import app.network.headers3.JalnoZoApi
import app.network.headers3.NoOpInterceptor
import app.network.headers3.SessionHeaderInterceptor
import corporate.FactoryKoinModule
import app.raldanex.ReportRepository as RaldaNexRepository
import app.views2.RaldaNexErrorViewFactory
import app.raldanex.state.DrawableResolver
import app.raldanex.state.LayoutInflaterFactoryHolder
import app.raldanex.state.ThemedDrawableHolder
import app.raldanex.state.ThemedDrawableLoader
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import qualifier.CorpPayoutsQualifier
import jalnozo.JalnoZoFeature as TextResolver
import analytics.events.BackClickListener
import analytics.events.VelnoTroErrorBackHandler
import analytics.events.ScreenAnalyticsHolder
import analytics.events.ScreenEventBus
import analytics.events.ScreenStateHolder
import analytics.events.ScreenTracker
import app.remote.TextResolver as TextSource
import httpclient.HttpClient

/**
 * FactoryKoinModule is handed to the FeatureImpl base, which receives these definitions through
 * the builder.
 */
object RaldaNexFeatureImpl : FeatureImpl(FactoryKoinModule) {
    /**
     * The modules listed here are expected to supply the unqualified and ApiClient-named instances
     * this feature looks up, such as the base OkHttpClient, Moshi and Retrofit.
     */
    override val dependencies: List<DiModule> = listOf(AnalyticsLibraryModule, NavigationModule, FeatureDependencyNetwork, NetworkLibraryApi)

    override fun definitions(builder: ScopeDSL) {
        with(builder) {
            // The text resolver is the value held by the holder built around the text source
            factory<TextResolver> { SourceHolder(get<TextSource>(), 2).value as TextResolver }
            factory { DistributionCardViewModel(get(), get(), get(), get()) }
            factory { RaldaNexViewModel(get(), get(), get(), get(), get(), get()) }
            factory { OperationDetailsViewModel(get(), get(), get(), get()) }
            factory { InfoSectionViewModel(get(), get(), get(), get()) }
            scoped(named<CorpPayoutsQualifier>()) {
                // newBuilder starts from the shared ApiClient client's settings, so the
                // interceptor is added only to this feature's copy and the shared client keeps its
                // own list.
                val clientBuilder = get<OkHttpClient>(named<ApiClient>()).newBuilder()
                clientBuilder.interceptors().add(SessionHeaderInterceptor())
                clientBuilder.build()
            }
            scoped(named<CorpPayoutsQualifier>()) {
                // Feature adapters are added to a builder derived from the app-wide Moshi, and
                // Moshi tries factories in the order they were added.
                val moshiBuilder = get<Moshi>().newBuilder()
                moshiBuilder.add(JoinedAdapterFactory)
                moshiBuilder.add(AssignableAdapterFactory)
                // A payout's logo path comes on the environment's base path.
                moshiBuilder.add(AddBaseUrlAdapter(get<PathResolver>()))
                // The calendar's answer and the screen button are read by their adapters in the
                // other payouts data package, where Moshi, which looks beside the class, would not
                // find them.
                moshiBuilder.add(JsonAdapter.Factory { type, _, moshi ->
                    if (type == PaymentsAndEventsResponse::class.java) PaymentsAndEventsResponseJsonAdapter(moshi)
                    else if (type == ScreenButton::class.java) ScreenButtonJsonAdapter(moshi) else null
                })
                // Items are chosen by their "type" string, compared exactly, which is why each
                // label is registered in both lowercase and uppercase. For example, "BANNER" and
                // "banner" both give HintBanner, but "Banner" matches neither.
                moshiBuilder.add(
                    PolymorphicJsonAdapterFactory.of(RaldaNexItem::class.java, "type")
                        .withSubtype(Property::class.java, "field")
                        .withSubtype(Property::class.java, "FIELD")
                        .withSubtype(HintBanner::class.java, "banner")
                        .withSubtype(HintBanner::class.java, "BANNER")
                        .withSubtype(Button::class.java, "button_in_section")
                        .withSubtype(Button::class.java, "BUTTON_IN_SECTION")
                        .withSubtype(ScreenButton::class.java, "button_on_screen")
                        .withSubtype(ScreenButton::class.java, "BUTTON_ON_SCREEN")
                        .withSubtype(Spacer::class.java, "empty")
                        .withSubtype(Spacer::class.java, "EMPTY")
                        .withDefaultValue(NoOpInterceptor)
                )
                moshiBuilder.build()
            }
            scoped(named<CorpPayoutsQualifier>()) {
                val serviceBuilder = get<Retrofit>(named<ApiClient>()).newBuilder()
                // Retrofit tries converter factories in list order, so the inherited ones are
                // removed first; otherwise an earlier converter could claim the types before this
                // feature's Moshi sees them.
                val converterFactories = serviceBuilder.converterFactories()
                converterFactories.clear()
                // Both the client and the converter are looked up by the qualifier, so this
                // Retrofit uses the session-header client and the feature's Moshi instead of the
                // ApiClient ones.
                serviceBuilder.client(get<OkHttpClient>(named<CorpPayoutsQualifier>()))
                converterFactories.add(MoshiConverterFactory.create(get<Moshi>(named<CorpPayoutsQualifier>())))
                serviceBuilder.build()
            }
            // The API is created from the qualified Retrofit, so its calls carry the session
            // header and are parsed with the polymorphic item adapter.
            scoped<JalnoZoApi> { get<Retrofit>(named<CorpPayoutsQualifier>()).create(JalnoZoApi::class.java) }
            scoped { ScreenStateHolder(get(), get()) }
            scoped { ScreenEventBus(get(), get()) }
            scoped { ScreenAnalyticsHolder(get(), get()) }
            scoped { ScreenTracker(get()) }
            scoped { VelnoTroErrorBackHandler(get()) }
            // Back clicks go to the error back handler
            scoped<BackClickListener> { get<VelnoTroErrorBackHandler>() }
            // Callers that ask for the repository alias get a new RealRaldaNexRepository on each
            // lookup.
            factory<RaldaNexRepository> { RealRaldaNexRepository(get()) }
            factory { CellFactory(get(), get()) }
            factory { RaldaNexCellFactory(get(), get()) }
            factory { ThemedDrawableLoader(get()) }
            factory { ThemedDrawableHolder(get(), get()) }
            // DrawableResolver is scoped, so one resolver is shared within the scope, while the
            // loader and holder above are made anew each time.
            scoped { DrawableResolver(get()) }
            // ErrorScreenDelegate is an alias of VelnoTroErrorBackHandler, so the error view
            // factory gets its own handler built here, not the scoped one.
            factory { RaldaNexErrorViewFactory(ErrorScreenDelegate(get())) }
            factory { LayoutInflaterFactoryHolder(get()) }
        }
    }
}
