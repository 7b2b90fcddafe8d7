package inv.feature.infoservice.welvelio.impl.di

import app.invest.analytics.QualificationsAnalytics
import app.invest.analytics.QualificationsTracking
import app.invest.analytics.WelveLioAnalyticsTracker
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import environment.EnvironmentProvider
import ideaanalytics.WelveLioAnalytics
import ideaapi.WelveLioRetrofitApi
import ideainterceptor.ScreenInfoInterceptor
import idearemote.WelveLioRemoteSource
import idearepository.WelveLioSource
import inv.network.di.ApiClient
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.version.AppVersion
import app.invest.mapping.WelveLioCollectionConverter
import org.koin.dsl.ScopeDSL

/**
 * Moved unchanged out of WelveLioFeatureImpl.definitions: the definitions whose classes exist
 * nowhere (the REST idea source and its Retrofit API, the ideas' and qualifications' analytics
 * trackers, the environment provider) and that no screen asks for, so that the feature can join
 * the build. ScreenInfoInterceptor is forecast.api.SessionHeaderInterceptor.
 */
internal object WelveLioFeatureImplOutlines {

    fun definitions(builder: ScopeDSL) {
        with(builder) {
            factory<WelveLioSource> {
                // Each get here still requires a registered definition, so removing AppVersion or
                // WelveLioCollectionConverter from the graph breaks this factory even though
                // their results are discarded.
                val api = get<WelveLioRetrofitApi>()
                // resolved as well, but only the API is handed to the source
                get<AppVersion>()
                get<WelveLioCollectionConverter>()
                WelveLioRemoteSource(api)
            }
        }

        with(builder) {
            factory<WelveLioAnalytics> {
                WelveLioAnalyticsTracker(userStateProvider = get(), sessionManager = get(), analyticsTracker = get(), featureToggles = get())
            }
        }

        with(builder) {
            factory<QualificationsTracking> {
                QualificationsAnalytics(userStateProvider = get(), analyticsTracker = get(), featureToggles = get())
            }
        }

        with(builder) {
            // Scoped, so the Retrofit client, Moshi instance and base URL are built once per
            // scope. An environment switch inside a live scope keeps the old welveLioUrl until
            // the scope is recreated.
            scoped<WelveLioRetrofitApi> {
                // Factories passed to add are consulted before Moshi's built-in adapters, so
                // KotlinJsonAdapterFactory wins for any type it handles.
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                Retrofit.Builder()
                    .client(
                        get<OkHttpClient>(named<ApiClient>()).newBuilder()
                            .addInterceptor(ScreenInfoInterceptor(get()))
                            .build()
                    )
                    .baseUrl(get<EnvironmentProvider>().currentEnvironment().urls.welveLioUrl)
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()
                    .create(WelveLioRetrofitApi::class.java)
            }
        }
    }
}
